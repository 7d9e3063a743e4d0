/*
 * Checks how HomeCommonAdapter flattens home areas into rows. Areas are ordered by showPosition,
 * and each area gets a title row followed by its item rows. A white line follows the first area
 * and a last line follows the final one. The test builds two areas out of order, checks each row's
 * view type, and creates and binds every row through the public adapter calls. It then inspects
 * the bound views and the activity started by a click.
 */
package com.solnonia.duokan.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.mvp.model.home.HomeCommonBean;
import com.solnonia.library.widget.IosRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home lists' rows: a title, then rows of three (style 0) or one item per row, then a footer line. */
@RunWith(RobolectricTestRunner.class)
public class HomeCommonAdapterTest {

    /**
     * Item names, sources and detail URLs all carry the item index, so any bound text or opened
     * URL shows which position it came from.
     */
    private static HomeCommonBean.HomeCommonInfo area(String title, int style, int showPosition, int size) {
        HomeCommonBean.HomeCommonInfo area = new HomeCommonBean.HomeCommonInfo();
        area.title = title;
        area.style = style;
        area.showPosition = showPosition;
        area.commonInfos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            HomeCommonBean.HomeCommonInfo.CommonInfo item = new HomeCommonBean.HomeCommonInfo.CommonInfo();
            item.name = title + i;
            item.from = "src" + i;
            item.detailUrl = "http://pages.service.example/pages/item.html?id=" + title + i;
            area.commonInfos.add(item);
        }
        return area;
    }

    @Test
    public void areasAreLaidOutInShowOrderWithRowsOfThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // given out of order: the areas show by showPosition; 7 items in rows of three make 2 rows
        HomeCommonAdapter adapter = new HomeCommonAdapter(activity, Arrays.asList(area("B", 1, 1, 2), area("A", 0, 0, 7)));
        // Expected rows: A's title and two rows of three, where the second row holds A3 to A5, so
        // A6 has no row. Then a white line, B's title and one row per item for style 1 (B0 and
        // B1), and a last line.
        int[] types = {R.layout.view_home_category_title, R.layout.view_home_three_item, R.layout.view_home_three_item,
                R.layout.view_white_line, R.layout.view_home_category_title, R.layout.view_style_two_item,
                R.layout.view_style_two_item, R.layout.view_home_last_line};
        assertEquals(types.length, adapter.getItemCount());
        List<IosRecyclerAdapter.BaseHoder> rows = new ArrayList<>();
        ViewGroup parent = new FrameLayout(activity);
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], adapter.getItemViewType(i));
            // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points,
            // so the adapter's own create and bind code runs as it would inside a list.
            rows.add(adapter.createViewHolder(parent, types[i]));
            adapter.bindViewHolder(rows.get(i), i);
        }
        assertEquals("A", ((TextView) rows.get(0).getViewById(R.id.title)).getText().toString());
        ViewGroup second = rows.get(2).getViewById(R.id.three_item);
        // Cell n of the second row holds item 3 + n, which gives A3, A4 and A5.
        for (int cell = 0; cell < 3; cell++) {
            assertEquals("A" + (3 + cell), ((TextView) second.getChildAt(cell).findViewById(R.id.three_name)).getText().toString());
        }
        // Clicking the third cell must start an activity whose intent_url extra is A5's detail
        // URL.
        second.getChildAt(2).performClick();
        assertEquals("http://pages.service.example/pages/item.html?id=A5",
                shadowOf(activity).getNextStartedActivity().getStringExtra("intent_url"));
        // Rows 5 and 6 are B0 and B1. B1's source is shown with the 来源: prefix.
        assertEquals("B1", ((TextView) rows.get(6).getViewById(R.id.title)).getText().toString());
        assertEquals("来源: src1", ((TextView) rows.get(6).getViewById(R.id.from)).getText().toString());
    }
}

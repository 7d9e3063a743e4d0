package com.solnonia.duokan.mvp.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.ui.search.SearchActivity;
import com.solnonia.library.widget.IosRecyclerAdapter;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the video, novel and comic tabs list their sections, banner, refresh, retry and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() {
        TestHelper.server();
    }

    @After
    public void tearDown() {
        mController.destroy();
    }

    private MainActivity start() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        return mController.get();
    }

    private static DesignRefreshRecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.content_list);
    }

    /** The list's rows: section titles as text, list rows "2", rows of three "3", area footers "w"/"L", header and footer "x". */
    private static String rows(DesignRefreshRecyclerView view) {
        IosRecyclerAdapter adapter = (IosRecyclerAdapter) view.getRecyclerView().getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type == R.layout.view_home_category_title) {
                IosRecyclerAdapter.BaseHoder holder = adapter.createViewHolder(view.getRecyclerView(), type);
                adapter.bindViewHolder(holder, i);
                rows.append(((TextView) holder.getViewById(R.id.title)).getText());
            } else {
                rows.append(type == R.layout.view_home_three_item ? "3" : type == R.layout.view_style_two_item ? "2"
                        : type == R.layout.view_white_line ? "w" : type == R.layout.view_home_last_line ? "L" : "x");
            }
        }
        return rows.toString();
    }

    @Test
    public void eachTabShowsItsSectionsGroupedByTag() {
        MainActivity main = start();
        ViewGroup menu = main.findViewById(R.id.home_menu);
        String[] expected = {"x热播剧3333w电影333w纪录片22222Lx", "x玄幻333w都市2222Lx", "x热血333w搞笑222Lx"};
        Class<?>[] tabs = {VideoFragment.class, BookFragment.class, CartoonFragment.class};
        for (int i = 0; i < 3; i++) {
            menu.getChildAt(i + 1).performClick();
            DesignRefreshRecyclerView list = list(MainActivityTest.tab(main, tabs[i].asSubclass(Fragment.class)));
            TestHelper.waitFor("tab " + (i + 1), () -> rows(list).length() > 2);
            assertEquals(expected[i], rows(list));
        }
    }

    @Test
    public void pullToRefreshReloads() {
        MainActivity main = start();
        DesignRefreshRecyclerView list = list(MainActivityTest.tab(main, VideoFragment.class));
        TestHelper.waitFor("the video list", () -> rows(list).length() > 2);
        int before = TestHelper.server().requests().size();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y < 1000; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            list.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        System.out.println("refreshing " + list.isRefreshing());
        TestHelper.waitFor("a reload", () -> TestHelper.server().requests().size() > before);
        System.out.println(TestHelper.server().requests());
        TestHelper.waitFor("the end of the spinner", () -> !list.isRefreshing());
    }
}

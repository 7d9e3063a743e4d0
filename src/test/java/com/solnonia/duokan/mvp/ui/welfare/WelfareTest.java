/*
 * Robolectric tests cover the welfare entry from MainActivity behind VideoNoticeDialog, paging in
 * WelfareActivity and WelfareSearchActivity, their empty states, and a second page with no items.
 * Row counts come from WelfareAdapter's data list, and pages expects 20 rows, then 24 once the
 * list is scrolled to its last row. TestHelper.follow turns the intent one screen started into a
 * controller for the next one, and the tests that build MainActivity destroy it in finally.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.adapter.WelfareAdapter;
import com.solnonia.duokan.mvp.ui.home.MainActivity;
import com.solnonia.duokan.repertory.share.AppRepertory;
import com.solnonia.duokan.widget.VideoNoticeDialog;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;
import com.solnonia.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The welfare list behind the age notice, and the welfare search. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This counts the adapter's data, not the rows laid out.
     */
    private static int shown(DesignRefreshRecyclerView list) {
        return ((WelfareAdapter) list.getRecyclerView().getAdapter()).mDataBeans.size();
    }

    /** 20 rows, then scrolled to the last one as a user does, 24. */
    private static void pages(DesignRefreshRecyclerView list) {
        TestHelper.waitFor("page 1", () -> shown(list) == 20);
        toTheEnd(list);
        TestHelper.waitFor("page 2", () -> shown(list) == 24);
    }

    private static void toTheEnd(DesignRefreshRecyclerView list) {
        RecyclerView view = list.getRecyclerView();
        // The list scrolls to the last adapter index, for example 19 of 20 rows.
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
    }

    private static void waitText(ActivityController<?> screen, String text) {
        // screen.get() is read on each poll, and only the texts under the content view are
        // searched.
        TestHelper.waitFor(text, () -> TestHelper.texts(screen.get().findViewById(android.R.id.content)).contains(text));
    }

    private static VideoNoticeDialog tapWelfare(MainActivity main) {
        main.findViewById(R.id.welfare).performClick();
        idle();
        return (VideoNoticeDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void welfareButtonAsksTheAgeNoticeOnceThenListsPagesAndSearches() {
        TestHelper.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            VideoNoticeDialog notice = tapWelfare(main.get());
            // Cancelling closes the notice and opens nothing.
            notice.findViewById(R.id.notice_cancel).performClick();
            assertFalse(notice.isShowing());
            assertNull(shadowOf(main.get()).getNextStartedActivity());

            notice = tapWelfare(main.get());
            // Confirming stores the age flag and starts WelfareActivity, and the follow below
            // takes that intent.
            notice.findViewById(R.id.notice_sure).performClick();
            assertTrue(AppRepertory.getEighten());
            TestHelper.follow(main.get(), WelfareActivity.class);

            // Once confirmed, no new notice is shown, so the latest dialog is still the old one,
            // and the tap opens WelfareActivity directly.
            assertSame("asked again", notice, tapWelfare(main.get()));
            ActivityController<WelfareActivity> welfare = TestHelper.follow(main.get(), WelfareActivity.class);
            pages(welfare.get().findViewById(R.id.search_result));

            // RoboMenu lets onCreateOptionsMenu fill a menu without a real action bar, and its
            // first item opens the search screen.
            RoboMenu menu = new RoboMenu(welfare.get());
            welfare.get().onCreateOptionsMenu(menu);
            assertTrue(welfare.get().onOptionsItemSelected(menu.getItem(0)));
            TestHelper.follow(welfare.get(), WelfareSearchActivity.class);

            // The presenter is searched directly with a word that matches nothing, which must show
            // the empty text.
            welfare.get().mWelfarePresenter.search("不存在的福利");
            waitText(welfare, "福利专区暂未开启");
        } finally {
            main.destroy();
        }
    }

    @Test
    public void typedSearchFillsPagesAndShowsItsEmptyState() {
        ContentServer server = TestHelper.server();
        ActivityController<WelfareSearchActivity> search = Robolectric.buildActivity(WelfareSearchActivity.class).setup();
        EditText box = search.get().findViewById(R.id.seach_content);
        DesignRefreshRecyclerView list = search.get().findViewById(R.id.search_result);
        box.setText("瑜伽");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestHelper.waitFor("3 yoga items", () -> shown(list) == 3);

        box.setText("福利");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        pages(list);

        // The empty state hides the long list scrolled to its end: no later page of the no-match word is asked.
        list.getRecyclerView().scrollToPosition(shown(list) - 1);
        idle();
        // The request count taken here is the start point for the page check at the end.
        int before = server.requests().size();
        box.setText("不存在的福利");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitText(search, "未搜索到数据");
        box.setText("瑜伽");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestHelper.waitFor("3 yoga items shown", () -> shown(list) == 3 && list.isShown());
        long end = System.currentTimeMillis() + 500;
        // The lambda asserts on every poll, so a hide at any point within 500 ms fails at once.
        TestHelper.waitFor("half a second", () -> {
            assertTrue("results hidden again", list.isShown());
            return System.currentTimeMillis() > end;
        });
        // Every welfare search sent after the start point must be for page 1, so the hidden long
        // list asked for no later page.
        for (String request : server.requests().subList(before, server.requests().size())) {
            assertTrue(request, !request.startsWith("/omscpi/search/welfare") || request.contains("page=1&"));
        }
    }

    @Test
    public void aLaterPageWithNoItemsEndsTheListsAndKeepsThemShown() throws IOException {
        TestHelper.server();
        DesignRefreshRecyclerView list = Robolectric.buildActivity(WelfareActivity.class).setup().get().findViewById(R.id.search_result);
        WelfareSearchActivity search = Robolectric.buildActivity(WelfareSearchActivity.class).setup().get();
        DesignRefreshRecyclerView found = search.findViewById(R.id.search_result);
        EditText box = search.findViewById(R.id.seach_content);
        box.setText("福利");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Both lists must first hold a full page of 20 rows.
        TestHelper.waitFor("both pages 1", () -> shown(list) == 20 && shown(found) == 20);
        // the welfare videos are gone from the stand-in before pages 2 are asked
        ContentServer gone = TestHelper.serverWith(RuntimeEnvironment.getApplication().getCacheDir(),
                catalogue -> catalogue.replace("\"typeId\": 2", "\"typeId\": 5"));
        try {
            toTheEnd(list);
            toTheEnd(found);
            // Exactly two page 2 requests are expected, one from each list.
            TestHelper.waitFor("both pages 2", () -> gone.requests().stream().filter(r -> r.contains("&page=2&")).count() == 2);
            TestHelper.waitMillis(1000);
            for (DesignRefreshRecyclerView each : new DesignRefreshRecyclerView[]{list, found}) {
                assertTrue(each.isShown());
                assertEquals(20, shown(each));
            }
        } finally {
            gone.stop();
        }
    }
}

/*
 * Tests the video, novel and comic tabs that sit at menu positions 1 to 3 of MainActivity. rows()
 * encodes each tab's adapter as a string so a whole layout can be compared at once. setUp only
 * builds the activity; each test calls setup() itself, which lets the failure test break the
 * network before the first load. The tests cover the section layout, banner routing by ad type,
 * the search buttons, pull to refresh and the retry after a failed load.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video, novel and comic tabs: sections by tag, banner, pull to refresh, retry, search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Index item - 1: menu item 1 is the video tab, 2 the novel tab and 3 the comic tab.
     */
    private static final List<Class<? extends Fragment>> TABS = Arrays.asList(VideoFragment.class, BookFragment.class, CartoonFragment.class);
    private ActivityController<MainActivity> mController;

    @Before
    public void setUp() {
        TestHelper.server();
        mController = Robolectric.buildActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        mController.destroy();
    }

    /** Taps menu item 1, 2 or 3 and returns its tab. */
    private Fragment open(int item) {
        ViewGroup menu = mController.get().findViewById(R.id.home_menu);
        menu.getChildAt(item).performClick();
        // The tab is found by class among the activity's fragments, since the click has just made
        // it the shown one.
        return MainActivityTest.tab(mController.get(), TABS.get(item - 1));
    }

    private static DesignRefreshRecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.content_list);
    }

    /** The rows: section titles, "3" a row of three, "2" a list row, "w"/"L" area footers, "x" header and footer. */
    private static String rows(DesignRefreshRecyclerView list) {
        IosRecyclerAdapter adapter = (IosRecyclerAdapter) list.getRecyclerView().getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type == R.layout.view_home_category_title) {
                // A section title row is created and bound only to read its text; every other row
                // is mapped to one letter, with "x" for any type not listed.
                IosRecyclerAdapter.BaseHoder holder = adapter.createViewHolder(list.getRecyclerView(), type);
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
    public void eachTabShowsItsSectionsByTagUnderABanner() {
        mController.setup();
        // For tab 1 this reads: header x, title 热播剧, four rows of three and a white footer, 电影
        // with three rows and w, 纪录片 with five list rows and the final L footer, then the footer
        // x.
        String[] expected = {"x热播剧3333w电影333w纪录片22222Lx", "x玄幻333w都市2222Lx", "x热血333w搞笑222Lx"};
        for (int i = 1; i <= 3; i++) {
            Fragment tab = open(i);
            // "L" appears only once the last section is in, and the banner's click listener shows
            // it is wired; both are needed before the rows are compared.
            TestHelper.waitFor("tab " + i, () -> rows(list(tab)).contains("L")
                    && tab.getView().findViewById(R.id.home_image).hasOnClickListeners());
            assertEquals(expected[i - 1], rows(list(tab)));
        }
    }

    /** Shows this ad in the tab's banner and taps it; returns the screen it opened. */
    private Intent tapBanner(VideoFragment video, int type, String url) {
        LoadingAdBean.AdBean ad = new LoadingAdBean.AdBean();
        ad.type = type;
        ad.url = url;
        video.setHomeAd(Collections.singletonList(ad));
        video.getView().findViewById(R.id.home_image).performClick();
        // Returns null when the tap starts no screen.
        return shadowOf(mController.get()).getNextStartedActivity();
    }

    @Test
    public void theBannerAndTheSearchButtonOpenTheirPages() {
        MainActivity main = mController.setup().get();
        VideoFragment video = (VideoFragment) open(1);
        TestHelper.waitFor("the stand-in's banner", video.getView().findViewById(R.id.home_image)::hasOnClickListeners);
        assertEquals(SearchActivity.class.getName(), tapBanner(video, 0, null).getComponent().getClassName());
        // A type 1 apk ad starts no screen and instead queues exactly one DownloadManager request.
        assertNull(tapBanner(video, 1, "http://files.service.example/files/adapp.apk"));
        assertEquals(1, shadowOf((DownloadManager) main.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        String url = "http://pages.service.example/pages/ad.html?slot=home2";
        Intent page = tapBanner(video, 2, url);
        assertEquals(ADWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("intent_url"));

        for (int i = 1; i <= 3; i++) {
            open(i).getView().findViewById(R.id.search).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pullingAListDownReloadsIt() throws Exception {
        mController.setup();
        // Read through reflection because the refresh listener is a private field of
        // SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        for (int i = 1; i <= 3; i++) {
            DesignRefreshRecyclerView list = list(open(i));
            TestHelper.waitFor("tab " + i, () -> rows(list).contains("L"));
            String rows = rows(list);
            // A one-element array lets the observer change the count from inside the anonymous
            // class.
            int[] changes = {0};
            list.getRecyclerView().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
            long t = SystemClock.uptimeMillis();
            // One DOWN at y = 20, then MOVEs at 160, 300, 440, 580, 720 and 860 (the next step,
            // 1000, fails the < 1000 test), then UP at 1000: a drag of 980 px that starts the
            // refresh spinner.
            for (int y = 20; y < 1000; y += 140) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 20 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
            assertTrue("the spinner shows", list.isRefreshing());
            // the widget calls its listener when the spinner's animation ends; Robolectric draws no frames
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
            // A data change together with a stopped spinner marks the reload as done, and the rows
            // must come back unchanged.
            TestHelper.waitFor("the reload", () -> changes[0] > 0 && !list.isRefreshing());
            assertEquals(rows, rows(list));
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorStateAndATapRetries() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Takes a free port and closes it at once, so nothing listens there; pointing the proxy
        // port at it makes loads through the proxy fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            mController.setup();
            for (int i = 1; i <= 3; i++) {
                View tab = open(i).getView();
                TestHelper.waitFor("the error state of tab " + i, () -> TestHelper.texts(tab).contains("点击重试"));
            }
        } finally {
            // Restored before the retries so the taps below can reach the server.
            System.setProperty("http.proxyPort", port);
        }
        for (int i = 1; i <= 3; i++) {
            Fragment tab = open(i);
            // Tapping the error view retries, and success shows the list again and removes the
            // retry text.
            tab.getView().findViewById(R.id.loading_content_view).performClick();
            TestHelper.waitFor("the retried tab " + i, () -> rows(list(tab)).contains("L"));
            assertTrue(list(tab).isShown());
            assertFalse(TestHelper.texts(tab.getView()).contains("点击重试"));
        }
    }
}

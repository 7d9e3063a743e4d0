/*
 * Robolectric tests open WebActivity through the intent its toActivity builds, then check the
 * loaded URL, the visit log, saving a favourite to user 1's database, the first-read guide, back
 * through history and pull-to-refresh. setUp loads that database and registers the test on
 * EventBus, so each FavorUpdate posted raises mUpdates; tearDown unregisters it. open and
 * systemView are public static, and systemView exposes the platform WebView behind mX5WebView so
 * that Robolectric's shadow can read it.
 */
package com.solnonia.duokan.mvp.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.eventbus.FavorUpdate;
import com.solnonia.duokan.repertory.db.DBFactory;
import com.solnonia.duokan.repertory.db.video.SourceInfo;
import com.solnonia.duokan.repertory.db.video.SourceRepertory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page of an item. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String URL = "http://pages.service.example/pages/ad.html?item=7";
    /**
     * JUnit builds a new test instance per test, so this count starts at 0 each time.
     */
    private int mUpdates;

    @Before
    public void setUp() {
        TestHelper.server();
        // The favourite checks read the saved rows from this database.
        DBFactory.getInstance().loadDb(FileManager.getUserDbPath("1"), null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FavorUpdate update) {
        mUpdates++;
    }

    /** Opens the page as the app does, through WebActivity.toActivity. */
    public static ActivityController<WebActivity> open(String url, String id, int type, String name) {
        Activity from = Robolectric.setupActivity(Activity.class);
        // The cover URL and the last null stay fixed, and tests vary only the url, id, type and
        // name.
        WebActivity.toActivity(from, url, id, type, name, "http://static.service.example/files/cover.png", null);
        // The intent toActivity started is taken from the shadow, so WebActivity gets exactly the
        // extras the app would send.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    public static WebView systemView(WebActivity activity) {
        // The view is cast to the platform WebView so that shadowOf returns a ShadowWebView.
        return (WebView) activity.mX5WebView.getView();
    }

    @Test
    public void loadsCountsTheVisitFavoursAndGoesHome() {
        WebActivity activity = open(URL, "v7", 2, "第七集").get();
        assertEquals(URL, shadowOf(systemView(activity)).getLastLoadedUrl());
        // A visit is logged as name|url, here "第七集|" followed by URL.
        TestHelper.waitFor("the visit", () -> TestHelper.server().visits().contains("第七集|" + URL));

        activity.findViewById(R.id.favor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // One favour tap posts exactly one FavorUpdate.
        assertEquals(1, mUpdates);
        List<SourceInfo> saved = SourceRepertory.queryAllVideos();
        assertEquals(1, saved.size());
        assertEquals("v7", saved.get(0).sourceID);
        assertEquals(URL, saved.get(0).detailUrl);
        assertEquals(2, saved.get(0).sourceType);

        activity.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideShowsOnFirstReadOnlyAndGoesAfterTwoTaps() {
        WebActivity activity = open(URL, "v7", 2, "第七集").get();
        View guide = activity.findViewById(R.id.guide_layer);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The first tap on the guide shows the home notice and hides the favour notice, and the
        // second tap removes the guide.
        guide.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_notice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.favor_notice).getVisibility());
        guide.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.getVisibility());

        // A second open of the same item hides the guide, so the first read is remembered beyond
        // the first activity.
        WebActivity again = open(URL, "v7", 2, "第七集").get();
        assertEquals(View.GONE, again.findViewById(R.id.guide_layer).getVisibility());
    }

    @Test
    public void backWalksTheHistoryAndPullReloadsTheFirstPage() throws Exception {
        WebActivity activity = open(URL, "v7", 2, "第七集").get();
        String next = "http://pages.service.example/pages/ad.html?item=8";
        ShadowWebView web = shadowOf(systemView(activity));
        // The shadow keeps its own history, and pushing both pages lets back step once before
        // finishing.
        web.pushEntryToHistory(URL);
        activity.mX5WebView.loadUrl(next); // a followed link
        web.pushEntryToHistory(next);

        // Ending the page load leaves the progress and refresh state to be checked after the
        // reload.
        web.performSuccessfulPageLoadClientCallbacks();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, which is reached
        // by reflection and called as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh reloads the first URL, not the followed link.
        assertEquals(URL, web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first back goes back once in history instead of finishing, and the second back, with
        // nothing left behind, finishes.
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(URL, systemView(activity).getOriginalUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeMinusOneHidesFavourHomeAndGuide() {
        // Type -1 is what WelfareTaskActivityTest sees a page task open with.
        WebActivity activity = open(URL, "a1", -1, "活动").get();
        assertEquals(View.GONE, activity.findViewById(R.id.favor).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.guide_layer).getVisibility());
    }
}

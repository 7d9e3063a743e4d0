/*
 * Tests the favourites tab, the fragment tagged home_tab_0 that is opened by the first menu item
 * of MainActivity. Entries are saved through the favour button of a web page or added to
 * SourceRepertory directly; they then appear newest first in a three-column grid, and a long press
 * offers to remove one. The banner shows the Favorites ad from the LoadingAdBean cached in
 * AppRepertory and opens a page or search depending on the ad type. setUp starts the test server
 * and a fresh main screen for each test, and tearDown destroys it.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.eventbus.FavorUpdate;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.ui.search.SearchActivity;
import com.solnonia.duokan.mvp.ui.web.WebActivityTest;
import com.solnonia.duokan.repertory.db.video.SourceInfo;
import com.solnonia.duokan.repertory.db.video.SourceRepertory;
import com.solnonia.duokan.repertory.share.AppRepertory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FavorFragmentTest {

    private ActivityController<MainActivity> mMain;

    @Before
    public void setUp() {
        TestHelper.server();
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        mMain.destroy();
    }

    /** The favourites tab, opened from the menu as a user does. */
    private View favourites() {
        ((ViewGroup) mMain.get().findViewById(R.id.home_menu)).getChildAt(0).performClick();
        // The menu click switches fragments in a posted transaction, so the looper is run before
        // the fragment is looked up by tag.
        idle();
        return mMain.get().getSupportFragmentManager().findFragmentByTag("home_tab_0").getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void favourFromWeb(String id, String name) {
        // Moves on a second before each save, so entries saved one after another do not share a
        // time and newest first has a defined order.
        TestHelper.nextSecond();
        WebActivityTest.open("http://pages.service.example/pages/ad.html?id=" + id, id, 2, name).get()
                .findViewById(R.id.favor).performClick();
        idle();
    }

    private static void showing(View tab, String... names) {
        // Waits until the tab's texts equal this exact list in this order, so extra or misplaced
        // items keep it waiting.
        TestHelper.waitFor(Arrays.toString(names), () -> TestHelper.texts(tab).equals(Arrays.asList(names)));
    }

    @Test
    public void savedPagesShowNewestFirstInThreeColumnsAndCancelRemovesThem() {
        View tab = favourites();
        // With nothing saved, only the title and the empty-state text show.
        showing(tab, "收藏", "尚未添加收藏");

        favourFromWeb("v1", "甲");
        favourFromWeb("v2", "乙");
        showing(tab, "收藏", "乙", "甲");
        RecyclerView list = tab.findViewById(R.id.content_list);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Same top and a smaller left mean the first two entries sit side by side in one row.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(0).getLeft() < list.getChildAt(1).getLeft());

        View first = list.getChildAt(0);
        first.performLongClick();
        // A long press adds the two choices under the pressed entry (乙) only.
        showing(tab, "收藏", "乙", "取消收藏", "保留", "甲");
        // cancel_favor_do closes the choices and leaves the entry, while cancel_favor below
        // removes it.
        first.findViewById(R.id.cancel_favor_do).performClick();
        showing(tab, "收藏", "乙", "甲");
        first.performLongClick();
        first.findViewById(R.id.cancel_favor).performClick();
        showing(tab, "收藏", "甲");

        SourceInfo info = new SourceInfo();
        info.sourceID = "b3";
        info.sourceName = "丙";
        TestHelper.nextSecond();
        // Saved straight into the repository, not through the UI, so only the pause and resume
        // that follow make the tab reload and show 丙 first.
        SourceRepertory.addVideos(info);
        mMain.pause().resume();
        showing(tab, "收藏", "丙", "甲");
    }

    @Test
    public void bannerShowsAFavouritesAdAndRoutesItsTap() {
        View tab = favourites();
        View banner = tab.findViewById(R.id.favor_banner);
        // Waits until the banner shows and a loading ad is cached, so the cache written below
        // replaces an existing one.
        TestHelper.waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE
                && AppRepertory.getLoadingAd() != null);

        LoadingAdBean cached = new LoadingAdBean();
        cached.Favorites = Collections.singletonList(ad(2, "http://pages.service.example/pages/ad.html?slot=f"));
        cached.home = Collections.singletonList(ad(2, "http://pages.service.example/pages/ad.html?slot=h"));
        cached.qidong = cached.home;
        AppRepertory.saveLoadingAd(cached);
        // FavorUpdate makes the tab read the new cache; the tap must open the Favorites URL
        // (slot=f), not the home one (slot=h).
        EventBus.getDefault().post(new FavorUpdate());
        banner.performClick();
        idle();
        Intent page = shadowOf(mMain.get()).getNextStartedActivity();
        assertEquals(ADWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://pages.service.example/pages/ad.html?slot=f", page.getStringExtra("intent_url"));

        FavorFragment fragment = (FavorFragment) mMain.get().getSupportFragmentManager().findFragmentByTag("home_tab_0");
        // A type 0 ad makes the banner open search instead of a page.
        fragment.setLoadingAd(ad(0, "http://pages.service.example/pages/ad.html?slot=f0"));
        banner.performClick();
        idle();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(mMain.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static LoadingAdBean.AdBean ad(int type, String url) {
        LoadingAdBean.AdBean ad = new LoadingAdBean.AdBean();
        ad.type = type;
        ad.url = url;
        ad.cover = "http://static.service.example/files/cover.png";
        return ad;
    }
}

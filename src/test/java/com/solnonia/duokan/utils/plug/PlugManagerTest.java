/*
 * Drives PlugManager.toPlug from a real SearchActivity and reads the intent it starts through
 * Robolectric's shadow. The tests cover a missing plug-in, an installed one for item types 0 to 3,
 * and the loading screen shown while BaApp.mPlugInit is true. BaApp.mPlugInit is static, so setUp
 * and tearDown set it back to false around each test.
 */
package com.solnonia.duokan.utils.plug;

import android.content.ComponentName;
import android.content.Intent;

import com.qihoo360.replugin.RePlugin;
import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.mvp.ui.plug.PlugLoadingActivity;
import com.solnonia.duokan.mvp.ui.search.SearchActivity;
import com.solnonia.duokan.mvp.ui.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PlugManager.toPlug opens an item in the plug-in, on the web page, or after the loading screen. */
@RunWith(RobolectricTestRunner.class)
public class PlugManagerTest {

    private static final String PLUG = "com.duokan.plug";
    private static final String URL = "http://pages.service.example/pages/item.html?id=v001";

    private SearchActivity mFrom;

    @Before
    public void setUp() {
        TestHelper.server();
        BaApp.mPlugInit = false;
        // The starting activity whose started intents the tests read; setup() takes it through its
        // lifecycle up to resumed.
        mFrom = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BaApp.mPlugInit = false;
    }

    private static void install() {
        // Fails the test at once when the apk does not install, so the routing asserts are not
        // left to fail for a less clear reason.
        assertNotNull(RePlugin.install(new File("stubs/server/data/files/duokan-plug.apk").getAbsolutePath()));
    }

    private Intent open(int type) {
        PlugManager.toPlug(mFrom, URL, "v001", type, "长河", "cover", "");
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call to open
        // sees only the start it caused.
        return shadowOf(mFrom).getNextStartedActivity();
    }

    @Test
    public void routesByThePlugInsState() {
        // Without the plug-in, a video (type 2) goes to the web page.
        assertEquals(WebActivity.class.getName(), open(2).getComponent().getClassName());
        install();
        assertEquals(new ComponentName(PLUG, PLUG + ".mvp.ui.cartoon.CartoonDetailActivity"), open(0).getComponent());
        assertEquals(new ComponentName(PLUG, PLUG + ".mvp.ui.book.BookDetailActivity"), open(1).getComponent());
        Intent video = open(2);
        assertEquals(new ComponentName(PLUG, PLUG + ".mvp.ui.video.VideoDetailActivity"), video.getComponent());
        assertEquals(URL, video.getStringExtra("intent_url"));
        assertEquals("v001", video.getStringExtra("intent_id"));
        // Type 3 has no plug-in screen and goes to the web page even with the plug-in installed.
        assertEquals(WebActivity.class.getName(), open(3).getComponent().getClassName());
        BaApp.mPlugInit = true;
        // While the flag is true the loading screen comes first, even though the plug-in is
        // installed.
        assertEquals(PlugLoadingActivity.class.getName(), open(2).getComponent().getClassName());
    }

    @Test
    public void theLoadingScreenWaitsForThePlugInThenForwards() {
        install();
        BaApp.mPlugInit = true;
        PlugManager.toPlug(mFrom, URL, "v001", 2, "长河", "cover", "");
        ActivityController<PlugLoadingActivity> loading = TestHelper.follow(mFrom, PlugLoadingActivity.class);
        assertTrue(TestHelper.texts(loading.get().getWindow().getDecorView()).contains("组件更新中,请稍候"));
        long end = System.currentTimeMillis() + 1500;
        TestHelper.waitFor("a moment", () -> System.currentTimeMillis() > end);
        // After 1.5 seconds with the flag still true, the loading screen has neither forwarded nor
        // finished.
        assertFalse(loading.get().isFinishing());

        BaApp.mPlugInit = false;
        // Clearing the flag is what lets the loading screen forward to the plug-in's video page
        // and finish.
        TestHelper.waitFor("the forward", () -> loading.get().isFinishing());
        Intent next = shadowOf(loading.get()).getNextStartedActivity();
        assertEquals(new ComponentName(PLUG, PLUG + ".mvp.ui.video.VideoDetailActivity"), next.getComponent());
        assertEquals(URL, next.getStringExtra("intent_url"));
        loading.destroy();
    }
}

/*
 * Robolectric tests drive LoadingActivity through its storage request, a granted or refused
 * answer, and taps on the start-up ad. Each test stores its activity in the shared controller,
 * which tearDown destroys. grantedStart grants storage before setup, so that activity never asks
 * for it. The granted path waits in turn for the ad, the countdown and the finish, then reads the
 * MainActivity intent. A type 2 ad tap must pass its url and type on and start nothing more
 * afterwards.
 */
package com.solnonia.duokan.mvp.ui.loading;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.ui.home.MainActivity;
import com.solnonia.duokan.repertory.share.AppRepertory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen asks for storage, shows the start-up ad and counts down to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * This is the only permission the tests check as requested and grant through the application
     * shadow.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private ActivityController<LoadingActivity> controller;

    @Before
    public void setUp() {
        // This is called before any activity is built, so whatever it prepares is in place when
        // setup runs.
        TestHelper.server();
    }

    /** Ends the screen's countdown, so it cannot start a main screen during a later test. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Storage was granted before, so the screen goes straight on. */
    private LoadingActivity grantedStart() {
        // The grant comes before setup, unlike the first test, where no grant exists and setup
        // starts the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        return controller.get();
    }

    @Test
    public void grantedShowsAdCountsDownAndOpensMain() {
        controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        LoadingActivity activity = controller.get();
        // With no grant, Robolectric records the system permission request as a started activity,
        // and its names extra lists the permissions asked for.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(STORAGE, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // The shadow is granted as well as the callback being told, so any later permission check
        // also sees storage as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Request code 100 is the code the callback is given here and in the refused test.
        activity.onRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delay_layer).getVisibility());
        TestHelper.waitFor("the start-up ad", () -> AppRepertory.getLoadingAd() != null);
        TextView time = activity.findViewById(R.id.delay_time);
        // The test only checks that the countdown reaches "1"; the finish is awaited separately
        // below.
        TestHelper.waitFor("the countdown", () -> "1".equals(time.getText().toString()));
        TestHelper.waitFor("the main screen", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A start without a tapped ad must carry no intent_url extra, unlike the web ad case
        // below.
        assertNull(next.getStringExtra("intent_url"));
    }

    @Test
    public void refusedClosesTheScreen() {
        controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        // The denied result alone, with no grant made, must finish the screen at once, with no
        // waiting.
        controller.get().onRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tappingAWebAdStopsTheCountdownAndHandsItToMain() {
        LoadingActivity activity = grantedStart();
        LoadingAdBean.AdBean ad = new LoadingAdBean.AdBean();
        // Type 2 with a url is the case a tap hands to MainActivity, while a bean left at its
        // defaults, as in the last test, must not finish the screen.
        ad.type = 2;
        ad.url = "http://pages.service.example/pages/ad.html";
        activity.setLoadingAd(ad);
        activity.findViewById(R.id.ad_image).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ad.url, next.getStringExtra("intent_url"));
        assertEquals(2, next.getIntExtra("intent_type", 0));
        // Time is left to pass after the tap, so a countdown that kept running would queue a
        // second MainActivity intent.
        long end = System.currentTimeMillis() + 4000;
        TestHelper.waitFor("the stopped countdown's end", () -> System.currentTimeMillis() > end);
        // The tap's intent was already taken by the earlier getNextStartedActivity call, so any
        // intent here came from the countdown.
        assertNull("the countdown went on", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingANormalAdDoesNothing() {
        LoadingActivity activity = grantedStart();
        LoadingAdBean.AdBean ad = new LoadingAdBean.AdBean();
        activity.setLoadingAd(ad);
        activity.findViewById(R.id.ad_image).performClick();
        assertFalse(activity.isFinishing());
    }
}

/*
 * Checks what happens when an ad is tapped, both from an AdClickEvent posted on EventBus and from
 * the extras of a fresh MainActivity. An apk link goes to DownloadManager, and a finished download
 * is followed by the unknown-sources prompt and then the install. Other links with type 2 open
 * ADWebActivity. With type 1, a non-apk link is followed in a hidden web view until an apk link
 * appears. The test registers itself on EventBus so that onEvent collects each DownSuccess save
 * path in mDone. The helpers read the newest DownloadManager request and set its status, which the
 * app sees when it polls. tearDown undoes the shared state: the bus registration, the captured web
 * view, the install permission and every started activity.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.eventbus.AdClickEvent;
import com.solnonia.duokan.eventbus.DownSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Ads that open their page or download and install an app. */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadTest {

    private static final String APK = "http://files.service.example/files/adapp.apk";
    private static final String PAGE = "http://pages.service.example/pages/ad.html?slot=home2";

    /**
     * Every controller built here, so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();
    /**
     * Save paths from DownSuccess events in arrival order; the size checks show a download was
     * reported exactly once or not at all.
     */
    private final List<String> mDone = new ArrayList<>();

    @Before
    public void setUp() {
        TestHelper.server();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // sLast is static, so it is cleared to keep one test's web view from showing up in the
        // next.
        LastWebView.sLast = null;
        // One test grants the permission; resetting it makes the other tests go through the
        // settings prompt again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        for (ActivityController<?> controller : mStarted) {
            controller.destroy();
        }
    }

    @Subscribe
    public void onEvent(DownSuccess success) {
        mDone.add(success.savePath);
    }

    private MainActivity main(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mStarted.add(controller);
        return controller.get();
    }

    /** Keeps the newest web view given a client: the hidden one DownUtils makes has no other handle. */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * Static because Robolectric makes one shadow per WebView, and the test reads the capture
         * without holding that shadow.
         */
        static WebView sLast;
        @RealObject
        WebView mReal;

        @Implementation
        @Override
        protected void setWebViewClient(WebViewClient client) {
            // Captures the real view before delegating, so the shadow's stored client still works
            // for the test's shouldOverrideUrlLoading calls.
            sLast = mReal;
            super.setWebViewClient(client);
        }
    }

    private static ShadowDownloadManager downloads() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Checks the newest download goes to the apk folder, then lets DownloadManager report it done. */
    private static String finishDownload(int status) {
        ShadowDownloadManager downloads = downloads();
        // The newest request is at index count - 1; checking its URI and destination ties the
        // download to the APK link and to the apk folder.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        String path = FileManager.getApkDownPath("adapp.apk");
        assertEquals(Uri.parse(APK), shadowOf(request).getUri());
        assertEquals(Uri.fromFile(new File(path)), shadowOf(request).getDestination());
        // The status is set on the shadow request, and the app learns of it only on its next
        // status query.
        shadowOf(request).setStatus(status);
        return path;
    }

    /** The newest download goes on past a pause that a poll sees, then ends with the status. */
    private static String pauseThenFinish(int status) {
        finishDownload(DownloadManager.STATUS_PAUSED);
        // Waits 1.5 s so a poll sees STATUS_PAUSED, showing that a pause does not end the download
        // before the final status is set.
        TestHelper.waitMillis(1500);
        return finishDownload(status);
    }

    /** Where the newest download is saved. */
    private static Uri destination() {
        ShadowDownloadManager downloads = downloads();
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getDestination();
    }

    @Test
    public void apkAdDownloadsThenAsksForUnknownSourcesThenInstalls() {
        MainActivity main = main(null);
        // a link whose last dot is before its last slash is saved under its last piece
        EventBus.getDefault().post(new AdClickEvent(APK + "/latest", 1));
        assertEquals(Uri.fromFile(new File(FileManager.getApkDownPath("latest.apk"))), destination());
        EventBus.getDefault().post(new AdClickEvent(APK, 1));
        String path = pauseThenFinish(DownloadManager.STATUS_SUCCESSFUL);
        TestHelper.waitFor("the finished download", () -> mDone.size() == 1);
        assertEquals(path, mDone.get(0));
        // Waits 2.5 s after the success so that a poll running again would report a second time;
        // the size check shows it does not.
        TestHelper.waitMillis(2500);
        assertEquals("reported once", 1, mDone.size());

        // The install permission is off, so the first screen started is the unknown-sources
        // settings page, and the install follows only after RESULT_OK.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(path)), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void webAdOpensItsPageWhoseApkLinkDownloads() {
        MainActivity main = main(null);
        // The permission is granted here, so the finished download goes straight to the install
        // intent without the settings page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        EventBus.getDefault().post(new AdClickEvent(PAGE, 2));
        // The page screen is added to mStarted so tearDown destroys it too.
        ActivityController<ADWebActivity> page = TestHelper.follow(main, ADWebActivity.class);
        mStarted.add(page);
        WebView web = (WebView) page.get().mX5WebView.getView();
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        String other = "http://pages.service.example/pages/ad.html?slot=next";
        // A non-apk link inside the ad page opens another ADWebActivity carrying the new URL in
        // intent_url, not a load in the same view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other);
        Intent next = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(other, next.getStringExtra("intent_url"));

        // Same naming rule as the main-screen case: the link ends in /latest, so the file is saved
        // as latest.apk.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APK + "/latest");
        assertEquals(Uri.fromFile(new File(FileManager.getApkDownPath("latest.apk"))), destination());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APK);
        String path = pauseThenFinish(DownloadManager.STATUS_SUCCESSFUL);
        TestHelper.waitFor("the install", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Uri.fromFile(new File(path)), shadowOf(main).getNextStartedActivity().getData());
        TestHelper.waitMillis(2500);
        assertEquals("reported once", 1, mDone.size());
    }

    @Test
    public void startUpAdExtrasTakeTheSamePathsAndAFailedDownloadInstallsNothing() {
        MainActivity first = main(null);
        // toActivity starts a new MainActivity with the ad in its extras; building that intent
        // shows the start-up path routes type 2 to ADWebActivity the same way a tap does.
        MainActivity.toActivity(first, PAGE, 2);
        MainActivity fromWebAd = main(shadowOf(first).getNextStartedActivity());
        Intent page = shadowOf(fromWebAd).getNextStartedActivity();
        assertEquals(ADWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra("intent_url"));

        MainActivity.toActivity(first, APK, 1);
        MainActivity fromApkAd = main(shadowOf(first).getNextStartedActivity());
        // A failed download must post no DownSuccess and start no install, even after 2.5 s of
        // polling time.
        finishDownload(DownloadManager.STATUS_FAILED);
        TestHelper.waitMillis(2500);
        assertEquals(0, mDone.size());
        assertNull(shadowOf(fromApkAd).getNextStartedActivity());
    }

    @Test
    @Config(shadows = LastWebView.class)
    public void aNonApkLinkIsFollowedInAHiddenPageUntilAnApkLinkAppears() {
        main(null);
        // Type 1 with a page URL, not an apk: nothing is downloaded yet and the page is loaded in
        // a hidden web view that LastWebView captured.
        EventBus.getDefault().post(new AdClickEvent(PAGE, 1));
        WebView hidden = LastWebView.sLast;
        assertEquals(PAGE, shadowOf(hidden).getLastLoadedUrl());
        String hop = "http://pages.service.example/pages/ad.html?slot=hop";
        // A further non-apk link is loaded in the same hidden view and still starts no download.
        shadowOf(hidden).getWebViewClient().shouldOverrideUrlLoading(hidden, hop);
        assertEquals(hop, shadowOf(hidden).getLastLoadedUrl());
        assertEquals(0, downloads().getRequestCount());

        shadowOf(hidden).getWebViewClient().shouldOverrideUrlLoading(hidden, APK);
        String path = finishDownload(DownloadManager.STATUS_SUCCESSFUL);
        // mDone may still be empty while polling, hence the null guard before comparing the first
        // saved path.
        TestHelper.waitFor("the finished download", () -> path.equals(mDone.isEmpty() ? null : mDone.get(0)));
    }
}

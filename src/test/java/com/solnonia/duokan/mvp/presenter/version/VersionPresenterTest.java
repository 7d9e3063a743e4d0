/*
 * Runs the app's update check against the test content server and checks what the main screen does
 * with the answer. Each test calls check(), which starts MainActivity, builds a VersionPresenter
 * from the app's Dagger component, binds it to the activity and starts the check. The tests then
 * cover three cases: a newer catalogue version shows an update dialog that cannot be cancelled,
 * versions are compared by number, and an equal version shows nothing. setUp starts the shared
 * server. tearDown destroys the activity that check() saved in mMain, so every test must call
 * check() first.
 */
package com.solnonia.duokan.mvp.presenter.version;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.dagger.component.AppComponent;
import com.solnonia.duokan.mvp.ui.home.MainActivity;
import com.solnonia.duokan.utils.update.UpdateDialog;
import com.solnonia.stub.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app update check, bound to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VersionPresenterTest {

    private ActivityController<MainActivity> mMain;

    /**
     * Assumes check() has set mMain; a test that never called check() would fail here with a null
     * controller.
     */
    @After
    public void tearDown() {
        mMain.destroy();
    }

    @Before
    public void setUp() {
        TestHelper.server();
    }

    /** Starts the main screen and runs the check for it, built by the app's Dagger wiring. */
    private MainActivity check() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        AppComponent app = ((BaApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // The factory takes providers, so method references to the component's getters give the
        // presenter the same API service and context the app itself uses.
        VersionPresenter presenter = VersionPresenter_Factory.create(app::getSelfApiService, app::getApplicationContext).get();
        // The view is bound before loading() so the presenter has a screen to show its dialog on
        // when the answer arrives.
        presenter.bingView(mMain.get());
        presenter.loading();
        return mMain.get();
    }

    @Test
    public void newerVersionShowsAForcedDialogThatDownloadsAndInstalls() {
        MainActivity main = check();
        TestHelper.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestHelper.texts(dialog.getWindow().getDecorView()).contains("详情页插件 1.1.0"));
        // A hidden cancel button and a back press that leaves the dialog open together show that
        // the update is forced.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_sure).performClick();
        // Runs the main looper's queued work so the dismissal and the download start caused by the
        // click take effect before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The download ends off the main thread, so the test polls until the activity has started
        // something.
        TestHelper.waitFor("the install", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Without the unknown-sources permission the app first opens its settings page; answering
        // RESULT_OK makes it go on to start the install intent.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Checks that the file handed to the installer has the exact length of the download.
        assertEquals(751, new File(install.getData().getPath()).length());
    }

    @Test
    public void versionsCompareByNumber() throws IOException {
        // The installed version is 1.9.0 and the catalogue offers 1.10.0; text comparison would
        // put "1.10.0" before "1.9.0", but by number 10 > 9, so the dialog appears only if parts
        // are compared as numbers.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        // A separate server whose catalogue has its version text rewritten; it is stopped in the
        // finally block even if the wait fails.
        ContentServer offer = TestHelper.serverWith(RuntimeEnvironment.getApplication().getCacheDir(),
                catalogue -> catalogue.replace("\"ver\": \"1.1.0\"", "\"ver\": \"1.10.0\""));
        try {
            check();
            TestHelper.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            offer.stop();
        }
    }

    @Test
    public void sameVersionShowsNoDialog() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.0";
        // Counts the requests made before this test so that only this test's queries are examined.
        int before = TestHelper.server().requests().size();
        check();
        TestHelper.waitFor("the plug-in's and the app's queries", () -> {
            List<String> asked = TestHelper.server().requests();
            // Looks for exactly two new requests ending in ver=1.1.0, meaning both queries were
            // sent with the installed version.
            return asked.subList(before, asked.size()).stream().filter(r -> r.endsWith("ver=1.1.0")).count() == 2;
        });
        // Waits one more second after the queries so a reply that would open a dialog has time to
        // do so before its absence is asserted.
        long end = System.currentTimeMillis() + 1000;
        TestHelper.waitFor("the answers", () -> System.currentTimeMillis() > end);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}

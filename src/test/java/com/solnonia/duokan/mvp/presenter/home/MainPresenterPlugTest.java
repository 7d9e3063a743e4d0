/*
 * Checks the plug-in check that MainActivity runs on start against the local ContentServer.
 * Request counts on the server show what was fetched, and BaApp.mPlugInit returning to false shows
 * that a check has ended. setUp and tearDown point the proxy back at the shared server and clear
 * mPlugInit. tearDown also destroys each activity started and stops any second server made by
 * offer. The cases cover a first install followed by a query-only start, an update from an older
 * version, a refused connection, a missing download and a download that is not an APK.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.qihoo360.replugin.RePlugin;
import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.mvp.ui.home.MainActivity;
import com.solnonia.stub.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The plug-in check at the main screen's start (MainPresenter, DownService, PlugManager). */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterPlugTest {

    private static final String PLUG = "com.duokan.plug";
    private static final String APK = "/files/duokan-plug.apk";

    /**
     * Every MainActivity built by startMain, kept so tearDown can destroy it.
     */
    private final List<ActivityController<MainActivity>> mStarted = new ArrayList<>();
    private ContentServer mOffer;

    @Before
    public void setUp() {
        TestHelper.server();
        // Starts each test with no plug-in check marked as running.
        BaApp.mPlugInit = false;
    }

    @After
    public void tearDown() {
        mStarted.forEach(ActivityController::destroy);
        TestHelper.server();
        if (mOffer != null) {
            mOffer.stop();
        }
        BaApp.mPlugInit = false;
    }

    private void startMain() {
        mStarted.add(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Counts requests whose path starts with the prefix. The shared server is reused across tests,
     * so counts are compared with a value taken earlier.
     */
    private static long asked(ContentServer server, String path) {
        return server.requests().stream().filter(r -> r.startsWith(path)).count();
    }

    /** Points the app at a second stand-in whose catalogue offers the plug-in as version ver at link. */
    private void offer(String ver, String link) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Copies the catalogue with the plug-in's version and link rewritten, and starts a second
        // server on it. The replace takes effect only if the catalogue contains exactly that ver
        // and link text.
        mOffer = TestHelper.serverWith(dir, catalogue -> catalogue.replace("\"ver\": \"1.1.0\", \"link\": \"http://files.service.example" + APK,
                "\"ver\": \"" + ver + "\", \"link\": \"http://files.service.example" + link));
        // A file that is not an APK, served at /files/broken.apk for the failed-install case.
        Files.write(dir.toPath().resolve("files/broken.apk"), "no apk".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aMissingPlugInIsDownloadedInstalledAndPreloadedThenOnlyPreloaded() {
        ContentServer server = TestHelper.server();
        long downloads = asked(server, APK);
        startMain();
        // Done when the plug-in is installed and mPlugInit is false again, meaning the check
        // finished after installing.
        TestHelper.waitFor("the plug-in", () -> RePlugin.isPluginInstalled(PLUG) && !BaApp.mPlugInit);
        assertEquals("1.1.0", RePlugin.fetchPackageInfo(PLUG).versionName);
        assertEquals(downloads + 1, asked(server, APK));

        long queries = asked(server, "/omscpi/VersionLatest");
        startMain();
        // The second start queries the latest version again. The extra second of looper time gives
        // any download a chance to happen before the test checks that none was made.
        TestHelper.waitFor("the second check", () -> asked(server, "/omscpi/VersionLatest") > queries);
        long end = System.currentTimeMillis() + 1000;
        TestHelper.waitFor("a moment", () -> System.currentTimeMillis() > end);
        assertFalse(BaApp.mPlugInit);
        assertEquals(downloads + 1, asked(server, APK));
    }

    @Test
    public void anOlderPlugInIsUpdatedComparingVersionsByNumber() throws IOException {
        // the same plug-in built as versionCode 1, versionName 1.9.0
        assertNotNull(RePlugin.install(new File("src/test/data/duokan-plug-1.9.0.apk").getAbsolutePath()));
        // 1.10.0 against an installed 1.9.0: compared as text, 1.10.0 is lower, but compared as
        // numbers 10 > 9, so an update here shows the comparison is numeric.
        offer("1.10.0", APK);
        startMain();
        TestHelper.waitFor("the update", () -> asked(mOffer, APK) == 1 && !BaApp.mPlugInit);
        // The downloaded file is stored under a name built from the offered version.
        assertTrue(new File(FileManager.getApkDownPath("duokan-1.10.0.plug")).isFile());
    }

    @Test
    public void aFailedQueryOrDownloadLeavesThePlugInIdle() throws IOException {
        int closed;
        // Binding port 0 and then closing the socket leaves a local port with nothing listening,
        // so the version query fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        BaApp.mPlugInit = true; // as a check still running would leave it: the failure must clear it
        startMain();
        TestHelper.waitFor("the failed query", () -> !BaApp.mPlugInit);

        // Only duokan-plug.apk and broken.apk are written to the server's files, so the query
        // succeeds and the download of missing.apk fails.
        offer("1.1.0", "/files/missing.apk");
        startMain();
        TestHelper.waitFor("the failed download", () -> asked(mOffer, "/files/missing.apk") == 1 && !BaApp.mPlugInit);
        assertFalse(RePlugin.isPluginInstalled(PLUG));
    }

    @Test
    public void aDownloadThatIsNoPlugInIsNotInstalled() throws IOException {
        offer("1.1.0", "/files/broken.apk");
        startMain();
        TestHelper.waitFor("the failed install", () -> asked(mOffer, "/files/broken.apk") == 1 && !BaApp.mPlugInit);
        assertFalse(RePlugin.isPluginInstalled(PLUG));
    }
}

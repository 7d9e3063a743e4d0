/*
 * Drives the app's launch under Robolectric against the local ContentServer and prints the visible
 * texts of each screen along the way. It grants storage permission and delivers the permission
 * result by hand, then waits for the launch countdown to show 3, 2 and 1. Next it waits for the
 * launch activity to finish, starts the MainActivity that activity asked for, and waits until the
 * video tab's list has rows. Each wait runs the main looper through TestHelper.waitFor, so timers
 * and background results advance between checks.
 */
package com.solnonia.duokan;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solnonia.duokan.mvp.ui.home.MainActivity;
import com.solnonia.duokan.mvp.ui.home.VideoFragment;
import com.solnonia.duokan.mvp.ui.loading.LoadingActivity;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app from its launcher screen under Robolectric, against
 * the content stand-in, and prints what each screen shows until the main screen's list is filled.
 * Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Calling server starts the server and sets the proxy properties before any activity can
        // make a request.
        System.out.println("content stand-in on 127.0.0.1:" + TestHelper.server().port() + " (http.proxyHost/http.proxyPort)");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        show("LoadingActivity, asking for storage", loading);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No permission dialog appears here, so the granted result is passed straight to the
        // activity with request code 100.
        loading.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        TextView time = loading.findViewById(R.id.delay_time);
        for (String count : new String[]{"3", "2", "1"}) {
            TestHelper.waitFor("countdown " + count, () -> count.contentEquals(time.getText()));
            show("LoadingActivity, countdown", loading);
        }
        TestHelper.waitFor("the main screen", loading::isFinishing);
        MainActivity main = TestHelper.follow(loading, MainActivity.class).get();
        show("MainActivity, opened", main);
        DesignRefreshRecyclerView list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoFragment) {
                list = fragment.getView().findViewById(R.id.content_list);
            }
        }
        RecyclerView videos = list.getRecyclerView();
        // Waits for more than two child views in the list, a sign that content has arrived and
        // been laid out.
        TestHelper.waitFor("the video list", () -> videos.getChildCount() > 2);
        show("MainActivity, video list filled", main);
    }

    private static void show(String screen, Activity activity) {
        System.out.println("== " + screen);
        // Only shown TextViews with non-empty text are listed, walked from the decor view in
        // layout order.
        for (String text : TestHelper.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}

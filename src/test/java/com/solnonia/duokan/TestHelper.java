package com.solnonia.duokan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.stub.ContentServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/**
 * Shared test plumbing: the content stand-in reached through the JVM's proxy settings, and a wait
 * that runs the main looper while background requests finish.
 */
public class TestHelper {

    private static ContentServer sServer;

    /**
     * Starts the stand-in once and points the app's HTTP traffic at it (again, after serverWith),
     * as a user's setting would.
     * Also re-enables ButterKnife's click debouncing, whose re-enable task an earlier test may have
     * left queued when it ended.
     */
    public static synchronized ContentServer server() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (sServer == null) {
            try {
                sServer = ContentServer.start();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sServer.port()));
        return sServer;
    }

    /**
     * Starts a second stand-in in dir, on the usual catalogue as edited and the usual plug-in file,
     * and points the app's HTTP traffic at it; server() points it back.
     */
    public static ContentServer serverWith(File dir, UnaryOperator<String> edit) throws IOException {
        Path data = Paths.get("stubs/server/data");
        String catalogue = new String(Files.readAllBytes(data.resolve("catalogue.json")), StandardCharsets.UTF_8);
        Files.write(dir.toPath().resolve("catalogue.json"), edit.apply(catalogue).getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(dir.toPath().resolve("files"));
        Files.copy(data.resolve("files/duokan-plug.apk"), dir.toPath().resolve("files/duokan-plug.apk"));
        ContentServer server = ContentServer.start(dir);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Idles the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                Assert.fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for the given time. */
    public static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(millis + " ms", () -> System.currentTimeMillis() > end);
    }

    /** Waits for the wall clock's next second: favourites are ordered by a save time in seconds. */
    public static void nextSecond() {
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given activity asked to start. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("no activity started from " + from, intent);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

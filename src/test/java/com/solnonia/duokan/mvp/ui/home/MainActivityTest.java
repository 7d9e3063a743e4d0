/*
 * Tests MainActivity's four-item menu, which shows and hides the same fragment instances when tabs
 * are switched. It also checks that the share dialog appears on the second start only, and that
 * back must be pressed twice in quick succession to leave. start() records every controller so
 * tearDown can destroy them all. tab() is shared with HomeTabsTest.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.widget.ShareDialog;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's four-tab menu, the share dialog on the second start and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<ActivityController<MainActivity>> mStarted = new ArrayList<>();

    @Before
    public void setUp() {
        TestHelper.server();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : mStarted) {
            controller.destroy();
        }
    }

    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mStarted.add(controller);
        return controller.get();
    }

    /**
     * Returns the first fragment of that class, or null if none is attached.
     */
    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void opensOnTheFilledVideoTabAndSwitchesTabs() {
        MainActivity main = start();
        ViewGroup menu = main.findViewById(R.id.home_menu);
        assertEquals(Arrays.asList("收藏", "影视", "小说", "漫画"), TestHelper.texts(menu));
        // The screen opens on 影视 (index 1) with the video tab shown and favourites hidden.
        assertTrue(menu.getChildAt(1).isSelected());
        VideoFragment video = tab(main, VideoFragment.class);
        assertFalse(video.isHidden());
        assertTrue(tab(main, FavorFragment.class).isHidden());
        RecyclerView list = ((DesignRefreshRecyclerView) video.getView().findViewById(R.id.content_list)).getRecyclerView();
        TestHelper.waitFor("the video list", () -> TestHelper.texts(list).contains("热播剧"));

        menu.getChildAt(2).performClick();
        BookFragment book = tab(main, BookFragment.class);
        assertFalse(book.isHidden());
        assertTrue(video.isHidden());
        menu.getChildAt(1).performClick();
        // The same instance comes back, so switching tabs hides and shows fragments rather than
        // replacing them.
        assertSame(video, tab(main, VideoFragment.class));
        assertFalse(video.isHidden());
        assertTrue(book.isHidden());
    }

    @Test
    public void theShareDialogShowsOnTheSecondStartOnly() {
        start();
        MainActivity second = start();
        // A third start checks that the dialog is not shown on later starts too.
        start();
        TestHelper.waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Waits 1.5 s more so a delayed dialog from the third start would have appeared before the
        // count of shown dialogs is checked.
        long end = System.currentTimeMillis() + 1500;
        TestHelper.waitFor("the third start's delay", () -> System.currentTimeMillis() > end);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The dialog's context wraps the second activity, showing it belongs to the second start.
        assertSame(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());

        ShadowDialog.getLatestDialog().findViewById(R.id.share_sure).performClick();
        // The started intent carries the actual send intent in EXTRA_INTENT, which is then checked
        // for a plain-text share naming the app.
        Intent share = shadowOf(second).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(second.getString(R.string.app_name)));
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = start();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        // Moving the looper clock 3 s past the first press makes the next back count as a first
        // press again, so only a third, quick press finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse("a second back long after the first", main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

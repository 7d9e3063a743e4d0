/*
 * Robolectric tests reach WelfareWebActivity by tapping a welfare list row and following the
 * started intent, then check the loaded URL, the task reminder and saving a favourite.
 * reminderChoice takes the latest dialog, checks it is a showing MessageInfoDialog whose first
 * text is "提醒", clicks a button by its text and checks that the dialog closed. Whether the
 * reminder shows depends on the task info stored through UserRepertory.setTaskInfo.
 */
package com.solnonia.duokan.mvp.ui.web;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.mvp.model.welfare.TaskBean;
import com.solnonia.duokan.mvp.ui.welfare.WelfareActivity;
import com.solnonia.duokan.mvp.ui.welfare.WelfareTaskActivity;
import com.solnonia.duokan.repertory.db.DBFactory;
import com.solnonia.duokan.repertory.db.video.SourceRepertory;
import com.solnonia.duokan.repertory.share.UserRepertory;
import com.solnonia.library.utils.TimeUtils;
import com.solnonia.library.widget.dialog.MessageInfoDialog;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The welfare web page, its favourite and the task reminder. */
@RunWith(RobolectricTestRunner.class)
public class WelfareWebActivityTest {

    private static final String URL = "http://pages.service.example/pages/item.html?id=w001";

    /** Opens the first item of the welfare list, as a user does. */
    private static WelfareWebActivity open() {
        TestHelper.server();
        WelfareActivity welfare = Robolectric.setupActivity(WelfareActivity.class);
        RecyclerView list = ((DesignRefreshRecyclerView) welfare.findViewById(R.id.search_result)).getRecyclerView();
        // Child 1 is tapped, so at least two children must be laid out first.
        TestHelper.waitFor("the welfare list", () -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        // follow picks up the WelfareWebActivity intent the list started and builds that activity
        // from it.
        return TestHelper.follow(welfare, WelfareWebActivity.class).get();
    }

    private static void click(View view, String text) {
        // The search is depth first and needs an exact match, and it clicks every matching
        // TextView, not only the first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void reminderChoice(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageInfoDialog && dialog.isShowing());
        // The first text found in the dialog's view tree must be its title.
        assertEquals("提醒", TestHelper.texts(dialog.getWindow().getDecorView()).get(0));
        click(dialog.getWindow().getDecorView(), button);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadsItsUrlAndRemindsOfUnfinishedTasks() {
        WelfareWebActivity activity = open();
        assertEquals(URL, shadowOf((WebView) activity.mX5WebView.getView()).getLastLoadedUrl());
        Dialog reminder = ShadowDialog.getLatestDialog();
        reminder.onBackPressed(); // Back neither closes the reminder nor lets the user watch
        assertTrue(reminder.isShowing());
        assertFalse(activity.isFinishing());
        // This choice finishes the page and starts WelfareTaskActivity, which is destroyed at once
        // so it does not outlive the test.
        reminderChoice("完成任务");
        assertTrue(activity.isFinishing());
        TestHelper.follow(activity, WelfareTaskActivity.class).destroy();

        WelfareWebActivity other = open();
        // This choice finishes the page and starts no activity.
        reminderChoice("退出观看");
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void noReminderOnceTodaysTasksAreDoneAndFavourSavesTheCurrentPage() {
        TaskBean tasks = new TaskBean();
        // The stored tasks are dated today, and their only task is t002, marked finished.
        tasks.time = TimeUtils.parseTime(new Date());
        tasks.taskInfos = new ArrayList<>();
        tasks.taskInfos.add(new TaskBean.TaskInfo());
        tasks.taskInfos.get(0).id = "t002";
        tasks.taskInfos.get(0).finish = true;
        UserRepertory.setTaskInfo(tasks);
        WelfareWebActivity activity = open();
        // A null latest dialog means no dialog at all was shown in this test.
        assertNull(ShadowDialog.getLatestDialog());

        // The user database is loaded after opening and before the favour tap that writes to it.
        DBFactory.getInstance().loadDb(FileManager.getUserDbPath("1"), null);
        String next = "http://pages.service.example/pages/item.html?id=w010";
        activity.mX5WebView.loadUrl(next); // a followed link
        activity.findViewById(R.id.favor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The favourite keeps the item's id w001 and type 2 but stores the page loaded at the time
        // of the tap, the followed link.
        assertEquals(next, SourceRepertory.getFavorSource("w001", 2).detailUrl);
    }
}

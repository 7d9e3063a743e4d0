/*
 * Robolectric tests drive WelfareTaskActivity through each row's status button, finding rows by
 * title among the children laid out. setUp registers the test on EventBus and builds the activity,
 * and tearDown destroys it before unregistering. Each DownSuccess posted lands in mDone, showing
 * which downloads finished and where they were saved, while task progress is read back through
 * UserRepertory.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.eventbus.DownSuccess;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.mvp.ui.web.WebActivity;
import com.solnonia.duokan.repertory.share.UserRepertory;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The daily tasks, their downloads and their state. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTaskActivityTest {

    private final List<DownSuccess> mDone = new ArrayList<>();
    private ActivityController<WelfareTaskActivity> mTasks;

    @Before
    public void setUp() {
        TestHelper.server();
        EventBus.getDefault().register(this);
        mTasks = Robolectric.buildActivity(WelfareTaskActivity.class).setup();
    }

    @After
    public void tearDown() {
        mTasks.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DownSuccess success) {
        mDone.add(success);
    }

    /** The status button of the row with this title. */
    private TextView status(String title) {
        RecyclerView list = ((DesignRefreshRecyclerView) mTasks.get().findViewById(R.id.task_list)).getRecyclerView();
        // Only children laid out on screen are searched, so a row off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.title);
            if (name != null && title.equals(name.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.status);
            }
        }
        return null;
    }

    private void waitStatus(String title, String text) {
        // status is null-checked because the row may not be laid out yet when the wait starts.
        TestHelper.waitFor(title + " " + text, () -> status(title) != null && text.equals(status(title).getText().toString()));
    }

    private void tap(String title) {
        // Checking enabled first makes a tap on a disabled button fail instead of doing nothing.
        assertTrue(status(title).isEnabled());
        status(title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageTaskOpensItsLinkAndDownloadTaskRunsToTheInstallOffer() {
        waitStatus("阅读今日推荐", "前往");
        waitStatus("下载示例应用", "下载");
        assertFalse(UserRepertory.getIsFinishTask());

        tap("阅读今日推荐");
        Intent page = shadowOf(mTasks.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://pages.service.example/pages/task.html?id=t002", page.getStringExtra("intent_url"));
        // The page task opens WebActivity with type -1, a type that WebActivityTest shows hides
        // favour, home and guide.
        assertEquals(-1, page.getIntExtra("intent_type", 0));
        waitStatus("阅读今日推荐", "已完成");
        assertTrue(UserRepertory.getIsFinishTask());

        tap("下载示例应用");
        // While downloading, the status shows digits followed by " %" and the button is disabled.
        assertTrue(status("下载示例应用").getText().toString().matches("\\d+ %"));
        assertFalse(status("下载示例应用").isEnabled());
        waitStatus("下载示例应用", "已完成");
        assertEquals(1, mDone.size());
        // The saved file is named from the title and id, title_id.apk, and its 612 bytes are
        // checked against the file on disk.
        assertTrue(mDone.get(0).savePath.endsWith("下载示例应用_t001.apk"));
        assertEquals(612, new File(mDone.get(0).savePath).length());
    }

    @Test
    public void failedDownloadCanBeTriedAgain() {
        waitStatus("试玩示例游戏", "下载");
        SearchBean.DataBean task = new SearchBean.DataBean(); // its row's task, with a link not served
        task.id = "t003";
        task.typeId = 1;
        task.outLink = "http://files.service.example/files/missing.apk";
        // The listener is called directly with a bean like the row's, with typeId 1 and an outLink
        // the server lacks.
        mTasks.get().taskClickListener(task);
        // A percent of -1 in the stored task info marks the failed download.
        TestHelper.waitFor("the failure", () -> UserRepertory.getTaskInfo().getTask("t003").percent == -1);
        assertTrue(TestHelper.server().requests().contains("/files/missing.apk"));
        // After the failure the row shows its download text again and is enabled, so it can be
        // tried again.
        waitStatus("试玩示例游戏", "下载");
        assertTrue(status("试玩示例游戏").isEnabled());
        assertTrue(mDone.isEmpty());
    }
}

/*
 * Builds TaskBeans with a chosen time and finish flags, stores them through
 * UserRepertory.setTaskInfo and reads them back through getTaskInfo and getIsFinishTask, moving
 * the time across today's midnight, swapping the default locale and raising the minimum of
 * finished tasks.
 */
package com.solnonia.duokan.repertory.share;

import com.solnonia.duokan.mvp.model.welfare.TaskBean;
import com.solnonia.library.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.*;

/** The day's task state lasts for the day; enough finished tasks (min_finish) count as done. */
@RunWith(RobolectricTestRunner.class)
public class UserRepertoryTest {

    private static void save(long time, boolean... finished) {
        TaskBean bean = new TaskBean();
        bean.time = TimeUtils.parseTime(new Date(time));
        bean.taskInfos = new ArrayList<>();
        for (boolean finish : finished) {
            TaskBean.TaskInfo info = new TaskBean.TaskInfo();
            // The size is read before the add, so the ids come out as t0, t1, t2 and so on, one
            // distinct id per task.
            info.id = "t" + bean.taskInfos.size();
            info.finish = finish;
            bean.taskInfos.add(info);
        }
        UserRepertory.setTaskInfo(bean);
    }

    @Test
    public void taskStateLastsForTheDayAndCountsFinishedTasks() {
        assertFalse(UserRepertory.getIsFinishTask());
        // Start of today from the app's own TimeUtils, written out in full because the imported
        // TimeUtils is the library class.
        long midnight = com.solnonia.duokan.utils.TimeUtils.getCurrentDateZero().getTime();
        // One second before that midnight is yesterday, so the saved bean must read back as absent
        // and as not finished.
        save(midnight - 1000, true);
        assertNull(UserRepertory.getTaskInfo());
        assertFalse(UserRepertory.getIsFinishTask());
        save(midnight, true);
        assertTrue(UserRepertory.getIsFinishTask());
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("th", "TH")); // a calendar other than the Gregorian one
        try {
            assertTrue("saved today, read back today", UserRepertory.getIsFinishTask());
        } finally {
            Locale.setDefault(locale);
        }
        // Up to here a single finished task was enough; from here two are needed, so one finished
        // task out of three fails and two out of three pass.
        UserRepertory.setMinFinishTask(2);
        save(System.currentTimeMillis(), true, false, false);
        assertFalse(UserRepertory.getIsFinishTask());
        save(System.currentTimeMillis(), true, false, true);
        assertTrue(UserRepertory.getIsFinishTask());
    }
}

/*
 * Stores today's task list as JSON and decides whether the user has finished enough tasks.
 * getTaskInfo drops a saved list whose time is before today's midnight, so completion resets each
 * day. The number of tasks required comes from a separate min_finish setting, which defaults to 1.
 */
package com.solnonia.duokan.repertory.share;

import android.text.TextUtils;

import com.solnonia.duokan.mvp.model.welfare.TaskBean;
import com.solnonia.duokan.utils.TimeUtils;
import com.solnonia.library.utils.JsonUtils;
import com.solnonia.library.utils.SpStaticUtil;

/**
 * <p/>
 * 描述：用户任务信息
 */
public class UserRepertory {

    public static int getMinFinishTask() {
        return SpStaticUtil.getInt("min_finish", 1);
    }

    public static void setMinFinishTask(int minFinishTask) {
        SpStaticUtil.putInt("min_finish", minFinishTask);
    }
    /**
     * Counts finished entries against the minimum. For example, 3 tasks with 2 finished and a
     * minimum of 2 gives true, and a missing or expired list gives false.
     */
    public static boolean getIsFinishTask() {
        boolean isFinsied = false;
        TaskBean taskBean = getTaskInfo();
        if (taskBean != null) {
            int finshSize = 0;
            for (TaskBean.TaskInfo taskInfo : taskBean.taskInfos) {
                if (taskInfo.finish) {
                    finshSize++;
                }
            }
            isFinsied = finshSize >= getMinFinishTask();
        }
        return isFinsied;
    }

    public static void setTaskInfo(TaskBean taskBean) {
        SpStaticUtil.putString("task_finish", JsonUtils.toJson(taskBean));
    }

    public static TaskBean getTaskInfo() {
        TaskBean taskBean;
        String json = SpStaticUtil.getString("task_finish");
        if (TextUtils.isEmpty(json)) {
            taskBean = null;
        } else {
            taskBean = JsonUtils.fromJson(json, TaskBean.class);
            // 任务信息早于今天零点则视为过期
            if (TimeUtils.parseString2Date(taskBean.time).getTime() < TimeUtils.getCurrentDateZero().getTime()) {
                taskBean = null;
            }
        }
        return taskBean;
    }
}

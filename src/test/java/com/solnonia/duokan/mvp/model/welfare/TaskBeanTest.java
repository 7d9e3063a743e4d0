/*
 * Checks TaskBean first on an empty bean, where getTask returns null and clearNoFinish must not
 * fail before taskInfos is set. It then checks four tasks in mixed id order, of which only t002 is
 * finished.
 */
package com.solnonia.duokan.mvp.model.welfare;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.*;

/** The saved task list drops its unfinished tasks and finds tasks by id. */
public class TaskBeanTest {

    @Test
    public void clearNoFinishKeepsOnlyFinishedTasksAndGetTaskFindsById() {
        TaskBean bean = new TaskBean();
        assertNull(bean.getTask("t001"));
        bean.clearNoFinish();
        bean.taskInfos = new ArrayList<>();
        for (String id : new String[]{"t001", "t003", "t002", "t004"}) {
            TaskBean.TaskInfo info = new TaskBean.TaskInfo();
            info.id = id;
            info.finish = id.equals("t002");
            bean.taskInfos.add(info);
        }
        // Taken before clearing so assertSame can prove the kept entry is the same object, not a
        // rebuilt one.
        TaskBean.TaskInfo done = bean.taskInfos.get(2);
        bean.clearNoFinish();
        assertEquals(1, bean.taskInfos.size());
        assertSame(done, bean.getTask("t002"));
        assertNull(bean.getTask("t001"));
    }
}

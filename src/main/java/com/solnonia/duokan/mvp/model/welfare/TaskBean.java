/*
 * Holds a timestamp and task entries whose identity is their id; clearNoFinish prunes unfinished
 * entries and getTask looks one up by id.
 */
package com.solnonia.duokan.mvp.model.welfare;

import java.util.List;

public class TaskBean {
    /**
     * time : 14634634634
     * taskInfos : [{"id":"adsfasgasdffds","percent":1},{"id":"adsfadfdfdf","percent":-1}]
     */

    public String time;
    public List<TaskInfo> taskInfos;

    public static class TaskInfo {
        /**
         * id : adsfasgasdffds
         * percent : 1
         */

        public String id;
        /**
         * Starts at -1 when the data gives no percent.
         */
        public int percent = -1;
        public boolean finish;

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof TaskInfo){
                TaskInfo task = (TaskInfo) obj;
                // Two tasks count as equal when their ids match, which the indexOf lookup in
                // getTask relies on.
                return task.id.equals(id);
            }
            return super.equals(obj);
        }
    }

    public void clearNoFinish(){
        if (taskInfos!=null) {
            for (int i = 0; i < taskInfos.size(); i++) {
                TaskInfo info = taskInfos.get(i);
                if (!info.finish) {
                    taskInfos.remove(info);
                    // Step back so the element that shifted into slot i after the removal is not
                    // skipped.
                    i--;
                }
            }
        }
    }

    public TaskInfo getTask(String id){
        TaskInfo result = null;
        if (taskInfos!=null){
            // A throwaway probe with only the id set; equals compares ids alone, so this is enough
            // to find the match.
            TaskInfo task = new TaskInfo();
            task.id = id;
            int index = taskInfos.indexOf(task);
            if (index!=-1){
                result = taskInfos.get(index);
            }
        }
        return result;
    }
}

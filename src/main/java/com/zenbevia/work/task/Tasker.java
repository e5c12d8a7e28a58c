/*
 * Deletes a task from the local database through the app-wide DbUtils instance.
 */
package com.zenbevia.work.task;

import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.logic.DataBaseHelper;
import com.zenbevia.vo.TaskVo;
import com.lidroid.xutils.exception.DbException;

/**
 * 本地任务的处理
 */
public class Tasker {

    /** 从本地库删除任务 */
    public static void deleteTask(TaskVo task) {
        try {
            // A DbException is printed and swallowed, so callers get no signal when the delete
            // fails.
            DataBaseHelper.getDbUtilsInstance(MyAppliaction.getContext()).delete(task);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}

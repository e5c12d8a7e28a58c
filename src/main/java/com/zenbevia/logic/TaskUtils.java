/*
 * Reads and updates TaskVo rows in the local gk.db through DataBaseHelper, and opens the task
 * details screen. Database errors are printed and swallowed, so callers get null or no change
 * instead of an exception.
 */
package com.zenbevia.logic;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.vo.TaskVo;
import com.zenbevia.work.task.TaskDetailsActivity;

import java.util.List;

/**
 * 任务工具：本地库读写、打开任务
 */
public class TaskUtils {
    public static Gson gson = new Gson();

    /** 按任务 id 保存本地任务的状态与失败次数；本地没有的任务不写入 */
    public static void onUpdateTaskById(TaskVo task) {
        try {
            DataBaseHelper.getDbUtilsInstance(MyAppliaction.getContext()).update(task);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** 本地库中的任务，没有时为 null */
    public static TaskVo onFindTaskById(int taskId) {
        try {
            List<TaskVo> list = DataBaseHelper.getDbUtilsInstance(MyAppliaction.getContext())
                    .findAll(Selector.from(TaskVo.class).where("task_id", "=", taskId));
            // When several rows share the same task_id, the first one returned by the query wins.
            return list.isEmpty() ? null : list.get(0);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 打开任务 */
    public static void onStaractivity(Activity activity, TaskVo task, List<TaskVo> list) {
        Intent intent = new Intent(activity, TaskDetailsActivity.class);
        // The task goes in under the key "data", so TaskDetailsActivity must read it back with
        // that same key.
        intent.putExtra("data", task);
        activity.startActivity(intent);
    }
}

/*
 * Shows one task passed as the Serializable extra "data": department and ward, type, time and the
 * status name from the task_status array.
 */
package com.zenbevia.work.task;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.TaskVo;

/**
 * 任务详情："data" 为任务
 */
public class TaskDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_details_activity);
        CommonTopView topView = findView(R.id.topView);
        topView.init(this);
        // The extra is required; every field below is read from it directly.
        TaskVo task = (TaskVo) getIntent().getSerializableExtra("data");
        // The status indexes this array, and a value at or beyond its length shows an empty label.
        String[] statusNames = getResources().getStringArray(R.array.task_status);
        ((TextView) findView(R.id.tv_dept)).setText(task.getDeptName() + " " + task.getWardName());
        ((TextView) findView(R.id.tv_type)).setText(task.getTaskTypeName());
        ((TextView) findView(R.id.tv_time)).setText(task.getTaskTime());
        ((TextView) findView(R.id.tv_status)).setText(task.getStatus() < statusNames.length ? statusNames[task.getStatus()] : "");
    }
}

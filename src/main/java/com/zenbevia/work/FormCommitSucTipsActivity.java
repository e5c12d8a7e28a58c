/*
 * Shows the message chosen by "commit_status" and, when a task is passed, its department, ward and
 * time; the back button only finishes the screen.
 */
package com.zenbevia.work;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;
import com.zenbevia.vo.TaskVo;

/**
 * 提交提示："data" 为任务，"commit_status" 2 无网络、3 非 WiFi（任务留在本地待提交）
 */
public class FormCommitSucTipsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_commit_suc_tips_activity);
        CommonTopView topView = findView(R.id.topView);
        topView.init(this);
        TaskVo task = (TaskVo) getIntent().getSerializableExtra("data");
        // A missing status defaults to 0, which selects the first entry of the tips array.
        int status = getIntent().getIntExtra("commit_status", 0);
        // The status picks a tip by index, so status 2 shows the third string; a negative or
        // too-large value shows empty text instead of throwing.
        String[] tips = getResources().getStringArray(R.array.commit_status_tips);
        ((TextView) findView(R.id.tv_tips)).setText(status >= 0 && status < tips.length ? tips[status] : "");
        if (task != null) {
            ((TextView) findView(R.id.tv_task)).setText(task.getDeptName() + " " + task.getWardName() + "\n" + task.getTaskTime());
        }
        findView(R.id.btn_back).setOnClickListener(v -> finish());
    }
}

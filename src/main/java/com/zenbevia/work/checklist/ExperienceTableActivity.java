/*
 * Shows the shared checklist title layout with a fixed top-bar title; it loads no data and sets no
 * handlers.
 */
package com.zenbevia.work.checklist;

import android.os.Bundle;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;

/**
 * 快速体验督查（本院还没有督查表时的示例入口）
 */
public class ExperienceTableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checklist_title_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle("快速体验督查");
    }
}

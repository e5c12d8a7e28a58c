/*
 * Shows the screen for one chosen tool. The title is the tool's name, and a label says whether it
 * is a hospital table or a platform table.
 */
package com.zenbevia.work.checklist.search;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.acaide.main.fragment.model.ComPanyLable;
import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;

/**
 * 在一个工具里搜督查表：extra data 为所选工具（ComPanyLable，isSys 1 为本院、0 为平台）
 */
public class ToolsSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checklist_title_activity);
        // The launcher must pass a data extra; without it lable is null and the next getter call
        // throws.
        ComPanyLable lable = (ComPanyLable) getIntent().getSerializableExtra("data");
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle(lable.getToolsName());
        TextView content = findView(R.id.tv_content);
        // Any isSys other than 1 gets the platform label, for example both 0 and 2.
        content.setText(lable.getIsSys() == 1 ? "本院督查表" : "平台督查表");
    }
}

package com.zenbevia.work.checklist;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;

/**
 * 用一张督查表开始督查：标题为表名，显示所给的表、工具与督查内容类型
 */
public class CheckListSimpleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checklist_title_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle(getIntent().getStringExtra("title"));
        TextView content = findView(R.id.tv_content);
        content.setText("督查表：" + getIntent().getIntExtra("indexLibId", 0)
                + "\n工具：" + getIntent().getIntExtra("toolsId", 0) + " " + getIntent().getStringExtra("toolsCode")
                + "\n督查内容类型：" + getIntent().getIntExtra("ctx_type", 0));
    }
}

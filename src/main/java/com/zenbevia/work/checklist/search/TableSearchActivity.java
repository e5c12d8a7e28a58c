/*
 * Sets up the table search screen: it inflates the layout and initialises the top bar with a fixed
 * title. This class loads no data itself.
 */
package com.zenbevia.work.checklist.search;

import android.os.Bundle;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;

/**
 * 搜索平台督查表：搜索历史与工具分组（点工具进 ToolsSearchActivity）
 */
public class TableSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_search_activity);
        CommonTopView topView = findView(R.id.topview);
        topView.init(this);
        topView.setTitle("搜索平台督查表");
    }
}

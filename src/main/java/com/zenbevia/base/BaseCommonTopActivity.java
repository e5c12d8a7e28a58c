/*
 * Activity base that places each subclass's layout in the base_content container under a shared
 * CommonTopView title bar. It then runs the subclass hooks in a fixed order: the title from
 * getTopTitle, back handling through back(), then initView and initBaseData.
 */
package com.zenbevia.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenbevia.gk.R;
import com.zenbevia.view.CommonTopView;

/**
 * 带通用标题栏的页面：标题栏下放 getLayoutId() 的内容，返回键走 back()
 */
public abstract class BaseCommonTopActivity extends BaseActivity {
    public CommonTopView topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_common_top_lay);
        // The inflation must come before initView, so the subclass's views exist when they are
        // looked up.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        topView = findView(R.id.topView);
        topView.setTitle(getTopTitle());
        topView.onbackClick(this, v -> back());
        initView();
        initBaseData();
    }

    public abstract void back();

    public abstract String getTopTitle();

    public abstract void initView();

    public abstract void initBaseData();

    public abstract int getLayoutId();

    /** 关闭加载框；view 为出错时正在刷新的列表 */
    public void dismissdialog(View view) {
        dismissdialog();
    }
}

/*
 * Dialog that fills three text views from one TreeBean and closes itself through its close button;
 * the constructor sets the layout, so setData works at any point after construction.
 */
package com.zenbevia.work.problems;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.vo.TreeBean;

/**
 * 一个未达成条目的详情：条目、存在问题、建议
 */
public class ProblemDetailDialog extends Dialog {

    public ProblemDetailDialog(Context context) {
        super(context);
        setContentView(R.layout.problem_detail_dialog);
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Each value goes through AbStrUtil.getNotNullStr before use; every <br> is stripped from the
     * entry name but not from the prefix code, which is prepended as it is.
     */
    public void setData(TreeBean bean) {
        ((TextView) findViewById(R.id.tv_title)).setText(AbStrUtil.getNotNullStr(bean.getPrefixCode()) + AbStrUtil.getNotNullStr(bean.getEntryName()).replaceAll("<br>", ""));
        ((TextView) findViewById(R.id.tv_answer)).setText("存在问题：" + AbStrUtil.getNotNullStr(bean.getExistAnswer()));
        ((TextView) findViewById(R.id.tv_suggest)).setText("建议：" + AbStrUtil.getNotNullStr(bean.getSuggest()));
    }
}

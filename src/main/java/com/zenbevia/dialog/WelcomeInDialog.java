/*
 * Single-button notice dialog built in code with a default title; the caller sets content and
 * button text. The button does nothing until initDimiss or initListener gives it a click handler,
 * and each call replaces the previous one.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示弹窗：标题、内容、一个按钮
 */
public class WelcomeInDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final Button btn;

    public WelcomeInDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setText("温馨提示");
        tvTitle.setTextSize(18);
        tvContent = new TextView(context);
        tvContent.setPadding(0, pad, 0, pad);
        btn = new Button(context);
        root.addView(tvTitle);
        root.addView(tvContent);
        root.addView(btn);
        setContentView(root);
    }

    /**
     * An overload for String arguments; a CharSequence argument still reaches Dialog's own
     * setTitle and not this TextView.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setBtnText(String text) {
        btn.setText(text);
    }

    /** 按钮只关闭弹窗 */
    public void initDimiss() {
        btn.setOnClickListener(v -> dismiss());
    }

    /**
     * Replaces any handler set by initDimiss and does not dismiss the dialog by itself.
     */
    public void initListener(View.OnClickListener listener) {
        btn.setOnClickListener(listener);
    }
}

/*
 * Confirmation dialog built entirely in code: an optional title, a content line and two
 * equal-width buttons. Callers set texts through setTitle and the three-string setContentView and
 * register one ButtomClick; either button dismisses the dialog first and then calls the matching
 * method if a listener was set.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认弹窗：标题、内容和左右两个按钮
 */
public class FristDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final Button btnLeft;
    private final Button btnRight;
    /**
     * Null until setButtomClick; clicks still dismiss the dialog while it is null.
     */
    private ButtomClick buttomClick;

    public interface ButtomClick {
        void onLeftLienster();

        void onRightLienster();
    }

    public FristDialog(Context context) {
        super(context);
        // Sixteen density-independent pixels converted to pixels, e.g. 32 at density 2.0; the cast
        // drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        // Stays hidden until setTitle receives non-empty text.
        tvTitle.setVisibility(View.GONE);
        tvContent = new TextView(context);
        tvContent.setPadding(0, 0, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        btnLeft = new Button(context);
        btnRight = new Button(context);
        // Width 0 with weight 1 on both buttons gives each half of the row.
        buttons.addView(btnLeft, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnRight, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tvTitle);
        root.addView(tvContent);
        root.addView(buttons);
        setContentView(root);
        btnLeft.setOnClickListener(v -> {
            // Dismissing first means the dialog is already closing when the callback runs.
            dismiss();
            if (buttomClick != null) {
                buttomClick.onLeftLienster();
            }
        });
        btnRight.setOnClickListener(v -> {
            dismiss();
            if (buttomClick != null) {
                buttomClick.onRightLienster();
            }
        });
    }

    /** 标题，为空时不显示 */
    @Override
    public void setTitle(CharSequence title) {
        // Overriding Dialog.setTitle routes the title into the layout's own TextView rather than
        // the window title.
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** 内容、左按钮文字、右按钮文字 */
    public void setContentView(String content, String leftText, String rightText) {
        // An overload separate from Dialog.setContentView(View); it only changes texts and keeps
        // the layout built in the constructor.
        tvContent.setText(content);
        btnLeft.setText(leftText);
        btnRight.setText(rightText);
    }

    public void setButtomClick(ButtomClick buttomClick) {
        this.buttomClick = buttomClick;
    }
}

/*
 * Two-button prompt on the comom_dialog layout. setContent fills the message and both labels. The
 * right button dismisses before calling edit, so the dialog is already gone when the callback
 * runs.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenbevia.gk.R;

/**
 * 提示框：内容与左右两个按钮；左边关闭，右边关闭并交给 AddHosedLiserter.edit
 */
public class AddHosedDialog extends Dialog {
    private final TextView tvContent;
    private final TextView btnLeft;
    private final TextView btnRight;

    public interface AddHosedLiserter {
        void edit();
    }

    public AddHosedDialog(Context context, AddHosedLiserter liserter) {
        super(context, R.style.SelectDialog);
        setContentView(R.layout.comom_dialog);
        tvContent = findViewById(R.id.tv_content);
        btnLeft = findViewById(R.id.btn_cancel);
        btnRight = findViewById(R.id.btn_ok);
        btnLeft.setOnClickListener(v -> dismiss());
        btnRight.setOnClickListener(v -> {
            dismiss();
            liserter.edit();
        });
    }

    /**
     * All three texts are replaced together; the labels change what the user sees, not which
     * action each button runs.
     */
    public void setContent(String content, String left, String right) {
        tvContent.setText(content);
        btnLeft.setText(left);
        btnRight.setText(right);
    }
}

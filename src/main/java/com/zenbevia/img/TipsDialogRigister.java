/*
 * Wraps a Dialog built from tips_dialog_rigister that shows a message and two buttons. Each button
 * first dismisses the dialog and then calls its MyDialogInterface method. The views are found once
 * in the constructor, so the text setters work before or after show.
 */
package com.zenbevia.img;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenbevia.dialog.interfaces.MyDialogInterface;
import com.zenbevia.gk.R;

/**
 * 提示框：内容与两个按钮，确认按钮回调 onEnter，取消按钮回调 onCancle，点后关闭
 */
public class TipsDialogRigister {
    private final Dialog dialog;
    private final TextView tvContent;
    private final TextView btnEnter;
    private final TextView btnCancle;

    public TipsDialogRigister(Context context, MyDialogInterface dialogInterface) {
        // dialogInterface is only used inside the click handlers, so a null value fails at the
        // first tap rather than here.
        dialog = new Dialog(context, R.style.SelectDialog);
        dialog.setContentView(R.layout.tips_dialog_rigister);
        tvContent = dialog.findViewById(R.id.tv_content);
        btnEnter = dialog.findViewById(R.id.btn_enter);
        btnCancle = dialog.findViewById(R.id.btn_cancle);
        // The dialog is already closed when onEnter runs, because dismiss comes first.
        btnEnter.setOnClickListener(v -> {
            dialog.dismiss();
            dialogInterface.onEnter();
        });
        btnCancle.setOnClickListener(v -> {
            dialog.dismiss();
            dialogInterface.onCancle();
        });
    }

    public void show() {
        dialog.show();
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setButton(String text) {
        btnEnter.setText(text);
    }

    public void setCancleButton(String text) {
        btnCancle.setText(text);
    }
}

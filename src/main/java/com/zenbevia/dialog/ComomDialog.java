/*
 * Confirmation dialog on comom_dialog with a caller-chosen theme. Cancel only dismisses. The
 * confirm listener belongs to the caller and does not dismiss, so onConfirm must close the dialog
 * itself if it should go away.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbevia.gk.R;

/**
 * 确认框：内容、取消与确定；确定交给调用方
 */
public class ComomDialog extends Dialog {

    public ComomDialog(Context context, String msg, int themeResId, View.OnClickListener onConfirm) {
        super(context, themeResId);
        setContentView(R.layout.comom_dialog);
        ((TextView) findViewById(R.id.tv_content)).setText(msg);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(onConfirm);
    }
}

/*
 * Text input dialog built in code: title, EditText and confirm button stacked vertically with 16dp
 * padding. show(postion, text) stores a position and a prefill. Confirming trims the text and, if
 * mandatory, rejects empty input with a toast. Otherwise it dismisses and passes the position and
 * text to OnEditorConfirm, so one dialog can edit many rows.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevia.dialog.interfaces.MyDialogInterface;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtils;

/**
 * 输入框弹窗：标题、输入框、确定
 */
public class EditorDialog extends Dialog {
    private final EditText edtText;
    private boolean mandatory;
    private int postion;

    public EditorDialog(Context context, String title, MyDialogInterface.OnEditorConfirm confirm) {
        super(context);
        // Converts 16dp to pixels; e.g. density 2.0 gives 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        edtText = new EditText(context);
        Button btn = new Button(context);
        btn.setText("确定");
        root.addView(tvTitle);
        root.addView(edtText);
        root.addView(btn);
        setContentView(root);
        btn.setOnClickListener(v -> {
            // Trimmed before both the empty check and the callback, so whitespace-only input
            // counts as empty.
            String text = edtText.getText().toString().trim();
            if (mandatory && AbStrUtil.isEmpty(text)) {
                ToastUtils.showToast(context, "请输入内容");
                // Returns without dismissing, so the dialog stays open for another try.
                return;
            }
            dismiss();
            confirm.onEditorConfirm(postion, text);
        });
    }

    /** 打开并填入 text，postion 原样交回回调 */
    public void show(int postion, String text) {
        this.postion = postion;
        edtText.setText(text);
        show();
    }

    public void setHint(String hint) {
        edtText.setHint(hint);
    }

    /** 为 true 时不能提交空内容 */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setMaxLength(int maxLength) {
        // Replaces any existing filters with one length limit; e.g. 20 stops input at 20
        // characters, and text passed to show is cut to that length too.
        edtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}

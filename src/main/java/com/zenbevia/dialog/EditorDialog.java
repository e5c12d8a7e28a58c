package com.zenbevia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevia.dialog.interfaces.MyDialogInterface;
import com.zenbevia.gk.R;
import com.zenbevia.utils.ToastUtils;

/**
 * 输入一行文字的弹窗，确定时把位置和文字交给回调
 */
public class EditorDialog extends BaseDialog {
    private final String title;
    private final MyDialogInterface.OnEditorConfirm confirm;
    private EditText editText;
    private int postion;
    private String text;

    public EditorDialog(Context context, String title, MyDialogInterface.OnEditorConfirm confirm) {
        super(context);
        this.title = title;
        this.confirm = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_editor);
        ((TextView) findView(R.id.tv_title)).setText(title);
        editText = (EditText) findView(R.id.et_content);
        findView(R.id.btn_cancal).setOnClickListener(v -> dismiss());
        findView(R.id.btn_cmint).setOnClickListener(v -> {
            String value = editText.getText().toString().trim();
            if (value.isEmpty()) {
                ToastUtils.showToast(context, title + "不能为空");
                return;
            }
            dismiss();
            confirm.onEditorConfirm(postion, value);
        });
    }

    /** 打开并填入 text，postion 原样交回回调 */
    public void show(int postion, String text) {
        this.postion = postion;
        this.text = text;
        show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        editText.setText(text);
    }
}

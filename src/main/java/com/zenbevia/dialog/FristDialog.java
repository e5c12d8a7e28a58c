package com.zenbevia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.gk.R;

/**
 * 标题、内容、取消与一个操作按钮的提示框
 */
public class FristDialog extends BaseDialog {
    private ButtomClick buttomClick;
    private String title;
    private String content;
    private String btnText;

    public interface ButtomClick {
        void onLeftLienster();

        void onRightLienster();
    }

    public FristDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_frist);
        findView(R.id.btn_cancal).setOnClickListener(v -> buttomClick.onLeftLienster());
        findView(R.id.btn_cmint).setOnClickListener(v -> buttomClick.onRightLienster());
        fill();
    }

    public void setContentView(String title, String content, String btnText) {
        this.title = title;
        this.content = content;
        this.btnText = btnText;
        fill();
    }

    private void fill() {
        if (findView(R.id.tv_title) == null) {
            return;
        }
        ((TextView) findView(R.id.tv_title)).setText(title);
        ((TextView) findView(R.id.tv_content)).setText(content);
        ((TextView) findView(R.id.btn_cmint)).setText(btnText);
    }

    public void setButtomClick(ButtomClick buttomClick) {
        this.buttomClick = buttomClick;
    }
}

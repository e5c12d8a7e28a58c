/*
 * Privacy prompt whose title, text and two button labels all come from string arrays at index
 * type, set once in onCreate. Either button dismisses the dialog and then calls exit or enter on
 * the listener.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zenbevia.gk.R;

/**
 * 隐私政策弹窗：type 0 协议内容，1 再次提示，2 最后确认
 */
public class PrivacyDialog extends Dialog {
    private final int type;
    private final PrivacyLiserter liserter;

    public PrivacyDialog(Context context, int type, PrivacyLiserter liserter) {
        super(context);
        this.type = type;
        this.liserter = liserter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);
        // Not cancelable, so back or a touch outside cannot close it; only the two buttons can.
        setCancelable(false);
        // type indexes all four arrays, so it must be a valid index in each of them.
        String[] titles = getContext().getResources().getStringArray(R.array.privacy_title);
        String[] contents = getContext().getResources().getStringArray(R.array.privacy_content);
        String[] exits = getContext().getResources().getStringArray(R.array.privacy_exit);
        String[] enters = getContext().getResources().getStringArray(R.array.privacy_enter);
        ((TextView) findViewById(R.id.tv_title)).setText(titles[type]);
        ((TextView) findViewById(R.id.tv_content)).setText(contents[type]);
        TextView exit = findViewById(R.id.btn_exit);
        TextView enter = findViewById(R.id.btn_enter);
        exit.setText(exits[type]);
        enter.setText(enters[type]);
        exit.setOnClickListener(v -> {
            // Dismissal comes first, so the listener runs with this dialog already closing.
            dismiss();
            liserter.exit();
        });
        enter.setOnClickListener(v -> {
            dismiss();
            liserter.enter();
        });
    }

    public interface PrivacyLiserter {
        void enter();

        void exit();
    }
}

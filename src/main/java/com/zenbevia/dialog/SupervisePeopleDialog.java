/*
 * Dialog asking for a name and handing the trimmed text to the Supervise callback; blank input is
 * refused with a toast and the dialog stays open.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.zenbevia.dialog.interfaces.MyDialogInterface;
import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.ToastUtils;

/**
 * 填写督查人员姓名
 */
public class SupervisePeopleDialog extends Dialog {
    private final MyDialogInterface.Supervise supervise;

    public SupervisePeopleDialog(Context context, MyDialogInterface.Supervise supervise) {
        super(context);
        this.supervise = supervise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supervise_people_dialog);
        EditText edtName = findViewById(R.id.edt_name);
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty.
            String name = edtName.getText().toString().trim();
            if (AbStrUtil.isEmpty(name)) {
                ToastUtils.showToast(getContext(), "请输入姓名");
                return;
            }
            // The dialog is not dismissed here; the callback has to close it if it should go away.
            supervise.commit(name);
        });
    }
}

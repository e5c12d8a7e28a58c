/*
 * Dialog that keeps the Context it was built with for subclasses and offers findView as a shorter
 * findViewById.
 */
package com.zenbevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 弹窗基类
 */
public class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public View findView(int id) {
        return findViewById(id);
    }
}

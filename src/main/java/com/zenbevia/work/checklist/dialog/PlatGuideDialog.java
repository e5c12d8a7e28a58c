/*
 * A plain Dialog with no content or behaviour of its own beyond the constructor.
 */
package com.zenbevia.work.checklist.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 平台督查表引导框（本院列表只在销毁时关掉它）
 */
public class PlatGuideDialog extends Dialog {
    public PlatGuideDialog(Context context) {
        super(context);
    }
}

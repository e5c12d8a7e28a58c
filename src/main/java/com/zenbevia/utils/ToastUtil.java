/*
 * Shows short or long toasts through the application context, so no activity is needed.
 */
package com.zenbevia.utils;

import android.widget.Toast;

import com.zenbevia.gk.MyAppliaction;

public class ToastUtil {

    public static void showMessage(String msg) {
        ToastUtils.showToast(MyAppliaction.getContext(), msg);
    }

    /** duration 为毫秒，超过 2 秒按长提示 */
    public static void showMessage(String msg, int duration) {
        if (AbStrUtil.isEmpty(msg)) {
            return;
        }
        // Example: 2000 gives a short toast and 2001 a long one; the exact milliseconds are not
        // used.
        Toast.makeText(MyAppliaction.getContext(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

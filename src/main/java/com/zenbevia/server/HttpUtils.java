/*
 * Handles an expired login: it shows msg, blanks the stored token and restarts at
 * LoginPhoneActivity.
 */
package com.zenbevia.server;

import android.content.Context;
import android.content.Intent;

import com.zenbevia.acaide.account.LoginPhoneActivity;
import com.zenbevia.gk.MyAppliaction;
import com.zenbevia.utils.ToastUtils;

public class HttpUtils {

    /**
     * 登录失效：提示，清除 token，回到登录页
     */
    public static void onAuthentLoseEfficacy(String msg, Context context) {
        ToastUtils.showToast(context, msg);
        MyAppliaction.getTools().putValue("token", "");
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes the existing
        // screens so that back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

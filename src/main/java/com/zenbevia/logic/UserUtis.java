/*
 * Keeps the logged-in user's details in the Tools.SP_NAME preferences. saveUserInfo first removes
 * the USER_KEYS entries and then writes every key of the login JSON, while clearEditorRes only
 * removes them.
 */
package com.zenbevia.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevia.utils.Tools;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 本地登录信息
 */
public class UserUtis {
    /** 登录后保存的用户信息 */
    private static final String[] USER_KEYS = {"token", "user_id", "username", "mobile", "name", "avatar", "postid", "state",
            "hospital", "hospital_name", "currentBrachId", "currentBranchName", "expDate", "isSign", "isPdcaVersion",
            "depart_save_id", "depart_save_name", "ward_save_id", "ward_save_name", "saleGoodIds"};

    /** 清除本地登录信息（注销、退出登录） */
    public static void clearEditorRes(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Tools.SP_NAME, Context.MODE_PRIVATE).edit();
        // Only the listed keys are removed; other settings in the same file stay.
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** 保存登录应答的用户信息，替换上一位用户的；键名同本地配置，isSign、isPdcaVersion 存为整数 */
    public static void saveUserInfo(Context context, JSONObject data) {
        // Clearing first means that fields missing from the new response don't keep the previous
        // user's values.
        clearEditorRes(context);
        SharedPreferences.Editor editor = context.getSharedPreferences(Tools.SP_NAME, Context.MODE_PRIVATE).edit();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("isSign".equals(key) || "isPdcaVersion".equals(key)) {
                // optInt gives 0 for a missing or non-numeric value, so "1" is stored as 1 but
                // "yes" is stored as 0.
                editor.putInt(key, data.optInt(key));
            } else {
                editor.putString(key, data.optString(key));
            }
        }
        editor.apply();
    }
}

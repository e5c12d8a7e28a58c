/*
 * Reads and writes strings in the same private preferences file as Tools, so keys stored here are
 * also visible through Tools.getValue.
 */
package com.zenbevia.utils;

import android.content.Context;

/**
 * 缓存字符串（与 Tools 同一文件）
 */
public class SharedPreferencesUtil {

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(Tools.SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        context.getSharedPreferences(Tools.SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

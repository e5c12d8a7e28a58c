/*
 * Typed get and put access to the app's private preferences file, which SharedPreferencesUtil also
 * opens by this name.
 */
package com.zenbevia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置（SharedPreferences）
 */
public class Tools {
    /**
     * SharedPreferencesUtil reads this too; renaming it moves both classes to a new, empty file.
     */
    public static final String SP_NAME = "gk_config";
    private final SharedPreferences sp;

    public Tools(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        // A missing key gives an empty string.
        return sp.getString(key, "");
    }

    public int getValue_int(String key) {
        // Reading a key stored with another type throws ClassCastException.
        return sp.getInt(key, 0);
    }

    public int getValue_int(String key, int def) {
        return sp.getInt(key, def);
    }

    public boolean getValue_boolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putValue(String key, String value) {
        // apply updates memory immediately and writes to disk later.
        sp.edit().putString(key, value).apply();
    }

    public void putValue(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}

/*
 * Hands out one shared DbUtils for the gk.db database. It is created on first use and recreated
 * only when a different application context is seen.
 */
package com.zenbevia.logic;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 本地数据库：每个应用进程一个 DbUtils
 */
public class DataBaseHelper {
    private static DbUtils dbUtils;
    private static Context dbContext;

    public static synchronized DbUtils getDbUtilsInstance(Context context) {
        Context app = context.getApplicationContext();
        if (dbUtils == null || dbContext != app) {
            dbUtils = DbUtils.create(app, "gk.db");
            dbContext = app;
        }
        return dbUtils;
    }
}

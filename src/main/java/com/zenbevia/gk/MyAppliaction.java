package com.zenbevia.gk;

import android.app.Application;
import android.content.Context;

import com.zenbevia.utils.Tools;

/**
 * 应用入口，持有全局 Context 与配置工具
 */
public class MyAppliaction extends Application {
    private static MyAppliaction instance;
    private static Tools tools;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        tools = new Tools(this);
    }

    public static MyAppliaction getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Tools getTools() {
        return tools;
    }

    public static String getConstantValue(String key) {
        return tools.getValue(key);
    }
}

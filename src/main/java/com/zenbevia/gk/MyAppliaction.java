/*
 * Application subclass that keeps itself and one Tools in static fields set in onCreate, so the
 * static getters return null until then. It also holds a shared list of tool groups that other
 * code replaces and reads.
 */
package com.zenbevia.gk;

import android.app.Application;
import android.content.Context;

import com.zenbevia.utils.Tools;
import com.zenbevia.vo.WorkToolsVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口，持有全局 Context 与配置工具
 */
public class MyAppliaction extends Application {
    private static MyAppliaction instance;
    private static Tools tools;
    /** 本院的工具分组（BaseDataInitService 与督查页取回） */
    private static List<WorkToolsVo> toolsState = new ArrayList<>();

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

    public static List<WorkToolsVo> getToolsState() {
        return toolsState;
    }

    /**
     * Stores the given list itself, not a copy; passing null makes getToolsState return null.
     */
    public static void setToolsState(List<WorkToolsVo> list) {
        toolsState = list;
    }
}

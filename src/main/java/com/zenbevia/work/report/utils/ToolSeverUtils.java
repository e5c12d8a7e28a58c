package com.zenbevia.work.report.utils;

/**
 * 督导工具相关请求
 */
public class ToolSeverUtils {
    private static ToolSeverUtils instance;

    public static synchronized ToolSeverUtils getInstace() {
        if (instance == null) {
            instance = new ToolSeverUtils();
        }
        return instance;
    }
}

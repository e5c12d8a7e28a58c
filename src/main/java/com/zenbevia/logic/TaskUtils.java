package com.zenbevia.logic;

import com.google.gson.Gson;

/**
 * 任务相关的公用对象
 */
public class TaskUtils {
    public static Gson gson = new Gson();
}

/*
 * Wraps one shared Gson instance to turn JSON text into a single object or a list of objects.
 */
package com.zenbevia.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Malformed JSON makes Gson throw here; nothing is caught.
     */
    public static <T> T JsonToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** JSON 数组转 List，空串或格式错误时为空列表 */
    public static <T> List<T> getList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (AbStrUtil.isEmpty(json)) {
            return list;
        }
        // Any failure clears the items already parsed, so the result is all or nothing: an object
        // such as {"a":1} fails at getAsJsonArray and gives an empty list.
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : array) {
                list.add(gson.fromJson(e, cls));
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }
}

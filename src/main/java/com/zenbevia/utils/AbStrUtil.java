package com.zenbevia.utils;

/**
 * 字符串工具
 */
public class AbStrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static String getNotNullStr(String str) {
        return isEmpty(str) ? "" : str;
    }

    public static int getNotNullInt(String str) {
        try {
            return isEmpty(str) ? 0 : Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

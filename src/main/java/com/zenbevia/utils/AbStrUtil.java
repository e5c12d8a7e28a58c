package com.zenbevia.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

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

    /** 用 sep 连接两段，空的一段略去 */
    public static String strContactStr(String first, String sep, String second) {
        if (isEmpty(first)) {
            return getNotNullStr(second);
        }
        if (isEmpty(second)) {
            return first;
        }
        return first + sep + second;
    }

    /** 地址后接查询参数，encode 为 true 时参数值按 UTF-8 编码 */
    public static String getUrl(String url, Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = getNotNullStr(e.getValue());
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                    // UTF-8 is always there
                }
            }
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(e.getKey()).append("=").append(value);
        }
        return sb.toString();
    }

    /** 分值去掉多余的 .0：100.0 为 "100"，92.5 为 "92.5" */
    public static String floatTrans(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** assets 下文件的文本，读不到时为空串 */
    public static String getAssetsStr(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}

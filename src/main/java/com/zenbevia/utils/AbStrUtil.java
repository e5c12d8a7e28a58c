/*
 * Static string helpers used across the app. isEmpty is the shared test the others build on: it
 * treats null, blank text and the literal "null" alike as empty. Besides joining, URL building and
 * splitting, the class builds period picker options from 2018 to the current year, trims
 * whole-number scores and reads asset text.
 */
package com.zenbevia.utils;

import android.content.Context;

import com.zenbevia.vo.SpinnerBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 字符串工具
 */
public class AbStrUtil {

    public static boolean isEmpty(String str) {
        // The literal "null" counts as empty, but " null " with spaces around it does not.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static String getNotNullStr(String str) {
        return isEmpty(str) ? "" : str;
    }

    public static int getNotNullInt(String str) {
        try {
            // Trims before parsing, so " 12 " gives 12, while "12a" or a value beyond the int
            // range gives 0.
            return isEmpty(str) ? 0 : Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 用 sep 连接两段，空的一段略去 */
    public static String strContactStr(String first, String sep, String second) {
        if (isEmpty(first)) {
            // Both parts empty gives ""; only the first empty gives the second unchanged.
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
        // Parameter order follows the map's iteration order.
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null or empty values are sent as an empty value, like "x=".
            String value = getNotNullStr(e.getValue());
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                    // UTF-8 is always there
                }
            }
            // Adds "?" while the text has no "?" yet, and "&" after that: ("a", {x=1, y=2}) gives
            // "a?x=1&y=2", and a URL that already has a query gets "&x=1".
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(e.getKey()).append("=").append(value);
        }
        return sb.toString();
    }

    /** 两段文字用 sep 连起来，空的一段连同 sep 略去：("医院", "/", "护士") 为 "医院/护士" */
    public static String strString(String first, String sep, String second) {
        if (isEmpty(first)) return getNotNullStr(second);
        return isEmpty(second) ? first : first + sep + second;
    }

    /** "1,2," 按逗号拆开（空段略去） */
    public static String[] convertStrToArray(String str) {
        List<String> list = new ArrayList<>();
        // "1,,2," splits into "1", "", "2"; the blank piece is dropped and each kept piece
        // trimmed, giving {"1","2"}.
        for (String s : getNotNullStr(str).split(",")) {
            if (!isEmpty(s)) list.add(s.trim());
        }
        return list.toArray(new String[0]);
    }

    /** 各组所选单元的总数 */
    public static int getMapSize(Map<String, ? extends List<?>> map) {
        int size = 0;
        if (map != null) {
            // Null lists inside the map count as zero.
            for (List<?> list : map.values()) size += list == null ? 0 : list.size();
        }
        return size;
    }

    /**
     * 统计周期的选项，键为周期类型：1 月（type yyyyMM），2 季度（yyyyQ），3 半年（yyyyH），4 年（yyyy）；
     * 从 2018 年到今年，名称如 "2024年03月"
     */
    public static Map<String, List<SpinnerBean>> getTimeData() {
        Map<String, List<SpinnerBean>> map = new HashMap<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<SpinnerBean> months = new ArrayList<>(), quarters = new ArrayList<>(), halves = new ArrayList<>(), years = new ArrayList<>();
        // Every list covers 2018 through the current year: three years give 36 months, 12
        // quarters, 6 halves and 3 year entries.
        for (int y = 2018; y <= year; y++) {
            for (int m = 1; m <= 12; m++) {
                // %02d keeps month ids six characters long, so they sort in time order as text.
                months.add(new SpinnerBean(String.format(Locale.CHINA, "%d%02d", y, m), String.format(Locale.CHINA, "%d年%02d月", y, m)));
            }
            // The quarter id is the year followed by one quarter digit; the "" prefix forces
            // string joining rather than int addition.
            for (int q = 1; q <= 4; q++) quarters.add(new SpinnerBean("" + y + q, y + "年第" + q + "季度"));
            halves.add(new SpinnerBean(y + "1", y + "年上半年"));
            halves.add(new SpinnerBean(y + "2", y + "年下半年"));
            years.add(new SpinnerBean("" + y, y + "年"));
        }
        map.put("1", months);
        map.put("2", quarters);
        map.put("3", halves);
        map.put("4", years);
        return map;
    }

    /** 分值去掉多余的 .0：100.0 为 "100"，92.5 为 "92.5" */
    public static String floatTrans(float value) {
        // A float equal to its long cast has no fraction, so it prints without ".0".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** assets 下文件的文本，读不到时为空串 */
    public static String getAssetsStr(Context context, String name) {
        // try-with-resources closes the asset stream on both paths, and a missing file ends in the
        // catch.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Decodes as UTF-8 whatever the platform default is.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}

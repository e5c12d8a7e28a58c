/*
 * Formats the current time and counts the minutes between two date strings, trying the given
 * pattern first and then a plain date.
 */
package com.zenbevia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm";

    /** 当前时间，yyyy-MM-dd HH:mm */
    public static String getCurrentDayTimeStr() {
        return new SimpleDateFormat(DAY_TIME, Locale.CHINA).format(new Date());
    }

    /**
     * end 减 start 的分钟数。按 format 读不出时按 yyyy-MM-dd 读，仍读不出则为 0
     */
    public static long dateDiff(String start, String end, String format) {
        Date s = parse(start, format);
        Date e = parse(end, format);
        if (s == null || e == null) {
            return 0;
        }
        // Integer division truncates toward zero: 90 seconds gives 1, and an end before the start
        // gives a negative count.
        return (e.getTime() - s.getTime()) / 60000;
    }

    private static Date parse(String text, String format) {
        // A date-only string fails the first pattern and is read as midnight by the second.
        for (String f : new String[]{format, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(text);
            } catch (ParseException ignored) {
                // next form
            }
        }
        return null;
    }
}

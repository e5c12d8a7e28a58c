/*
 * Converts between date strings and epoch milliseconds with a pattern given by the caller, and
 * builds lists of day-by-day date strings counted from now.
 */
package com.zenbevia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间与字符串互转
 */
public class TimeUtil {

    /** 按 pattern 解析为毫秒，解析不了为 0 */
    public static long getStringToDate(String time, String pattern) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Null text or a null pattern is caught; an invalid pattern still throws
            // IllegalArgumentException.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 当前时间按 pattern 的文字 */
    public static String getCurrentDate(String pattern) {
        return getDateToString(System.currentTimeMillis(), pattern);
    }

    /** 按 pattern 比较两个时间：first 晚为 1，早为 -1，相同为 0 */
    public static int compare_date(String first, String second, String pattern) {
        // Unparseable text counts as 0 milliseconds, so it compares as earlier than any time that
        // parses.
        return Long.compare(getStringToDate(first, pattern), getStringToDate(second, pattern));
    }

    /**
     * 今天之后（isBefore 为 false）或之前（true）的 days 天，由近到远，取此刻的时分，按 pattern 格式化：
     * getDateList(7, p, true) 的最后一项为 7 天前的此刻
     */
    public static List<String> getDateList(int days, String pattern, boolean isBefore) {
        List<String> list = new ArrayList<>();
        // Starts at this moment, so every entry keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < days; i++) {
            // Stepping before formatting leaves today out: days 3 with isBefore false gives
            // tomorrow, the day after and three days ahead. A days value of 0 or less gives an
            // empty list. Calendar rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, isBefore ? -1 : 1);
            list.add(getDateToString(calendar.getTimeInMillis(), pattern));
        }
        return list;
    }
}

package com.zenbevia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与字符串互转
 */
public class TimeUtil {

    /** 按 pattern 解析为毫秒，解析不了为 0 */
    public static long getStringToDate(String time, String pattern) {
        try {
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
        return Long.compare(getStringToDate(first, pattern), getStringToDate(second, pattern));
    }
}

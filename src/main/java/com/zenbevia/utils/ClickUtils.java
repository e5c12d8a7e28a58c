/*
 * Throttles clicks app-wide through one shared timestamp. A click that passes on one button
 * therefore blocks every other button for ms milliseconds.
 */
package com.zenbevia.utils;

/**
 * 防连点
 */
public class ClickUtils {
    private static long lastClick;

    /** 距上次放行已过 ms 毫秒时放行并返回 true，否则 false */
    public static synchronized boolean isFastClick(int ms) {
        long now = System.currentTimeMillis();
        if (now - lastClick < ms) {
            return false;
        }
        lastClick = now;
        return true;
    }
}

/*
 * Converts dip to pixels with the system density, rounding to the nearest pixel: 10 dip at density
 * 1.5 is 15 px.
 */
package com.zenbevia.utils;

import android.content.res.Resources;

/**
 * 通用换算
 */
public class CommonUtils {

    public static int dip2px(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

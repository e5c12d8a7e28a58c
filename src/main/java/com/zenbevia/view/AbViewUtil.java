package com.zenbevia.view;

import android.content.Context;

/**
 * 尺寸换算
 */
public class AbViewUtil {

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

package com.zenbevia.view;

import android.content.Context;

/**
 * 尺寸换算
 */
public class AbViewUtil {

    public static int dp2Px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

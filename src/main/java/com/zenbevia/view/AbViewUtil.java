package com.zenbevia.view;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸换算
 */
public class AbViewUtil {

    public static int dp2Px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 屏幕宽、高（像素） */
    public static int[] getDeviceWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}

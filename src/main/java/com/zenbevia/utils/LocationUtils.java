/*
 * Colors the activity's status bar with the theme color or white and, on API 23 and up, can switch
 * the bar to dark icons.
 */
package com.zenbevia.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zenbevia.gk.R;

/**
 * 状态栏
 */
public class LocationUtils {

    /**
     * useThemeColor：状态栏用主题色，否则白色；lightIcons：浅色图标，否则深色图标
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean lightIcons) {
        Window window = activity.getWindow();
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(useThemeColor ? ContextCompat.getColor(activity, R.color.colorPrimary) : Color.WHITE);
        // The light-status-bar flag exists only from API 23 (M). Setting it replaces every other
        // visibility flag, and when lightIcons is true nothing is reset, so the icons keep their
        // earlier mode.
        if (!lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

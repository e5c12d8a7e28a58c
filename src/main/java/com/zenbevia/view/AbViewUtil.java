/*
 * Static view helpers: dp-to-pixel conversion, Glide placeholder options, rendering a view to a
 * PNG in the cache directory, common analytics parameters from stored user settings, screen size,
 * and hiding the soft keyboard.
 */
package com.zenbevia.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.request.RequestOptions;
import com.zenbevia.gk.MyAppliaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 尺寸换算与软键盘
 */
public class AbViewUtil {

    public static int dp2Px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, plus 0.5 is 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Glide 选项：加载中与失败时显示 drawable */
    public static RequestOptions getOptions(int drawable) {
        return new RequestOptions().placeholder(drawable).error(drawable);
    }

    /** 把 View 画成 PNG 存到缓存目录 share/ 下，返回文件路径；失败为 null */
    public static String save(View view) {
        // At least 1x1 because createBitmap rejects zero sizes, as with a view not yet laid out.
        // The bitmap holds whatever the view shows at this moment.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(view.getContext().getCacheDir(), "share");
        // The millisecond timestamp gives each capture its own name; nothing here removes old
        // files.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try {
            // Returns null when share/ neither exists nor can be created.
            if (!dir.isDirectory() && !dir.mkdirs()) return null;
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect. try-with-resources
                // closes the stream even if writing fails.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /** 统计事件的公共参数：用户、医院 */
    public static Map<String, String> getMapSign() {
        Map<String, String> map = new HashMap<>();
        // Tools.getValue gives an empty string for a missing key, so the map always has both
        // entries.
        map.put("userId", MyAppliaction.getTools().getValue("user_id"));
        map.put("comId", MyAppliaction.getTools().getValue("hospital"));
        return map;
    }

    /** 屏幕宽、高（像素） */
    public static int[] getDeviceWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** 收起当前 Activity 的软键盘 */
    public static void colseVirtualKeyboard(Context context) {
        // Only an Activity has a current focus to hide the keyboard from; any other context does
        // nothing.
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

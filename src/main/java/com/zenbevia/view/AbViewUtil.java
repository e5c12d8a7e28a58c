package com.zenbevia.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbevia.gk.MyAppliaction;

import java.util.HashMap;
import java.util.Map;

/**
 * 尺寸换算与软键盘
 */
public class AbViewUtil {

    public static int dp2Px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 统计事件的公共参数：用户、医院 */
    public static Map<String, String> getMapSign() {
        Map<String, String> map = new HashMap<>();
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
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

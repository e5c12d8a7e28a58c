/*
 * Builds the "+" dropdown for a title bar as a PopupWindow holding a vertical column of text
 * actions. initActions rebuilds the column for a menu type. Each action hides the popup before it
 * acts: it either starts its activity or, for scanning, requests camera and storage permission
 * with code 111. The scan itself is left to the activity's permission result. show anchors the
 * popup to the title bar.
 */
package com.zenbevia.tencent.im.menu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.zenbevia.tencent.im.contact.ContactSelectAcrivity;
import com.zenbevia.tencent.im.contact.NewFriendActivity;

/**
 * 标题栏右上角“+”菜单：发起群聊、添加好友、扫一扫（先申请相机与存储权限，请求码 111，由页面的
 * onRequestPermissionsResult 开始扫码）
 */
public class Menu {
    public static final int REQUEST_SCAN_PERMISSION = 111;
    private final Activity activity;
    private final TitleBarLayout titleBar;
    private final PopupWindow popupWindow;
    private final LinearLayout actions;

    public Menu(Activity activity, TitleBarLayout titleBar) {
        this.activity = activity;
        this.titleBar = titleBar;
        actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.VERTICAL);
        // Focusable popup with an explicit background, which lets a tap outside or Back dismiss
        // it.
        popupWindow = new PopupWindow(actions, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** 1：通讯录的菜单 */
    public void initActions(int type) {
        // Clears the old actions first, so calling initActions again never duplicates rows; any
        // type other than 1 leaves the menu empty.
        actions.removeAllViews();
        if (type == 1) {
            addAction("发起群聊", new Intent(activity, ContactSelectAcrivity.class));
            addAction("添加好友", new Intent(activity, NewFriendActivity.class));
            addAction("扫一扫", null);
        }
    }

    private void addAction(String name, final Intent intent) {
        TextView action = new TextView(activity);
        // 12 dp in pixels: at density 3, pad is 36, giving 72 px left and right and 36 px top and
        // bottom.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        action.setPadding(pad * 2, pad, pad * 2, pad);
        action.setTextColor(Color.parseColor("#333333"));
        action.setText(name);
        action.setOnClickListener(v -> {
            hide();
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SCAN_PERMISSION);
            }
        });
        actions.addView(action);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        // An x offset of the bar's full width, measured from its left edge, pushes the popup
        // toward the bar's right end.
        popupWindow.showAsDropDown(titleBar, titleBar.getWidth(), 0);
    }

    public void hide() {
        popupWindow.dismiss();
    }
}

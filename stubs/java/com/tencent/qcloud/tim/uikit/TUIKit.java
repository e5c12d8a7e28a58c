// Stand-in for Tencent TUIKit's TUIKit: the application context (the app's own; TUIKit.init is not
// called in this app's code).
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.zenbevia.gk.MyAppliaction;

public class TUIKit {
    public static Context getAppContext() {
        return MyAppliaction.getContext();
    }
}

// Stand-in for Tencent TUIKit's BackgroundTasks: runs work on the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;

public class BackgroundTasks {
    private static final BackgroundTasks instance = new BackgroundTasks();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BackgroundTasks getInstance() {
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}

// Stand-in for Tencent TUIKit's ThreadHelper: runs work off the main thread.
package com.tencent.qcloud.tim.uikit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ThreadHelper {
    INST;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

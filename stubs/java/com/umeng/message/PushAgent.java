// Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push). The served SDK turns push off through
// the vendor's push channel (ACCS, native libraries), which can't run here; no push channel is open,
// so turning it off always succeeds.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Answers on the caller's thread before disable returns, while Umeng's disable answers
     * asynchronously.
     */
    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }
}

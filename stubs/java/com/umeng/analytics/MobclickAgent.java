// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the real SDK's classes do not load
// under Robolectric, and no analytics service is reached here. Events are dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * All three arguments are ignored in this stub, while Umeng's onEvent records the event under
     * its id and label.
     */
    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, java.util.Map<String, String> map) {
    }
}

/*
 * Keeps weak references to opened activities in one process-wide list, so every live instance of a
 * given class can be finished at once; cleared references are pruned while the list is walked.
 */
package com.zenbevia.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录已打开的页面（BaseActivity 创建时加入），可按类关闭
 */
public class FinishActivityManager {
    /**
     * Created lazily in getManager, which is synchronized so two threads cannot each build an
     * instance.
     */
    private static FinishActivityManager manager;
    /**
     * Weak references let finished activities be collected without being removed here.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized FinishActivityManager getManager() {
        if (manager == null) {
            manager = new FinishActivityManager();
        }
        return manager;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /** 关闭该类的所有页面 */
    public void finishActivity(Class<?> cls) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            // Only an exact class match counts, so a subclass of cls is not closed. An activity
            // added twice has two entries; both are removed, and the isFinishing check stops a
            // second finish call.
            if (activity == null || activity.getClass() == cls) {
                it.remove();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}

/*
 * Static list of activities. attach and its aliases add an activity unless it is null or already
 * listed; clean and its aliases drop every entry that is finishing or destroyed. No method removes
 * a running activity, so an entry stays in the list until clean is called after it finishes.
 */
package com.drarodor.cloud2.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面清单：onCreate 时登记，onDestroy 时清掉已结束的页面
 */
public class ActivityCleaner {
    private static final List<Activity> activities = new ArrayList<>();

    public static void attach(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void add(Activity activity) {
        attach(activity);
    }

    public static void addActivity(Activity activity) {
        attach(activity);
    }

    public static void register(Activity activity) {
        attach(activity);
    }

    /** 移除正在结束或已销毁的页面 */
    public static void clean() {
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
    }

    public static void cleanUp() {
        clean();
    }

    public static void clear() {
        clean();
    }

    public static void release() {
        clean();
    }

    public static void removeActivity() {
        clean();
    }

    public static void unregister() {
        clean();
    }
}

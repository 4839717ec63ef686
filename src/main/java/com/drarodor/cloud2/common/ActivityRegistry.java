/*
 * Process-wide singleton list of activities. Entries are added without duplicates and removed one
 * by one, or all are finished at once by finishAll and its two aliases.
 */
package com.drarodor.cloud2.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开页面的登记表，退出应用时一起关闭
 */
public class ActivityRegistry {
    private static final ActivityRegistry instance = new ActivityRegistry();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭全部登记的页面 */
    public void finishAll() {
        // Loops over a copy, so the list can change while activities finish without breaking the
        // iteration; activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied even for activities whose removeActivity call has not run yet.
        activities.clear();
    }

    public void finishAllActivities() {
        finishAll();
    }

    public void exitApp() {
        finishAll();
    }
}

/*
 * getVersion reads the running package's versionName through PackageManager. A
 * NameNotFoundException is logged through ErrorLogger and yields an empty string.
 */
package com.drarodor.update.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * 当前版本名（versionName），取不到时为空串
     */
    public static String getVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.logError(e.getMessage());
            return "";
        }
    }
}

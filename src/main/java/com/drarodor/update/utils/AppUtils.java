/*
 * getAppInfo forwards to the update.util AppUtils.getVersion, so a failure also gives an empty
 * string.
 */
package com.drarodor.update.utils;

import android.app.Activity;

/**
 * 应用信息
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * 当前版本名
     */
    public static String getAppInfo(Activity activity) {
        return com.drarodor.update.util.AppUtils.getVersion(activity);
    }
}

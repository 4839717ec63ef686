package com.drarodor.update.util;

import android.util.Log;

/**
 * 更新模块日志
 */
public final class ErrorLogger {

    private static final String TAG = "UpdateManager";

    private ErrorLogger() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

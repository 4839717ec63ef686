/*
 * Thin wrapper over android.util.Log that writes every message under one tag at debug, error or
 * info level; the other methods are aliases.
 */
package com.drarodor.cloud2.common;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    /**
     * Filtering logcat by this tag shows all messages written through this class.
     */
    private static final String TAG = "cloud2";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so a null message is still
        // logged.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        d(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }
}

/*
 * logDebug forwards to LogUtils.d and logError to LogUtils.e, adding nothing of their own.
 */
package com.drarodor.update.util;

import com.drarodor.cloud2.common.LogUtils;

/**
 * 更新模块日志，与应用的 LogUtils 相同
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logDebug(String message) {
        LogUtils.d(message);
    }

    public static void logError(String message) {
        LogUtils.e(message);
    }
}

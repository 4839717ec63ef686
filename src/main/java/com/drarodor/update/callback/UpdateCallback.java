package com.drarodor.update.callback;

/**
 * 发现新版本回调（静默模式下由调用方自己提示）
 */
public interface UpdateCallback {

    /**
     * @param force       是否强制更新
     * @param versionInfo 新版本说明
     */
    void onUpdate(boolean force, String versionInfo);
}

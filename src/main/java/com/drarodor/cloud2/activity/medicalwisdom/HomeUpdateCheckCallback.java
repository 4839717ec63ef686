/*
 * Update-check hook: when the result says the app is not the latest, it resets AppManager and then
 * reloads the home data. When the app is the latest, nothing happens.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.AppManager;
import com.drarodor.update.callback.BooleanCallback;

/**
 * 检测是否更新
 */
class HomeUpdateCheckCallback implements BooleanCallback {
    private final SingleHosAutoHomeActivity activity;

    HomeUpdateCheckCallback(SingleHosAutoHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isLatest) {
        if (!isLatest) {
            AppManager.getInstance().reset();
            activity.loadHomeData();
        }
    }
}

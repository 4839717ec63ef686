/*
 * Receives the result of an update check. A false result initialises the AppManager and loads the
 * homepage data; a true result does nothing here.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.AppManager;
import com.drarodor.update.callback.BooleanCallback;

class AreaHomepageUpdateCheckCallback implements BooleanCallback {
    final AreaHomepageActivity activity;

    AreaHomepageUpdateCheckCallback(AreaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (!result) {
            AppManager.getInstance().init();
            this.activity.loadHomeData();
        }

    }
}

/*
 * Result handler for the update check. When no update is reported, it initialises AppManager and
 * then loads the area data; when one is reported, it does nothing.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.AppManager;

class UpdateCheckCallback implements com.drarodor.update.callback.BooleanCallback {

    UpdateCheckCallback(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    final JyzdAreaHomeActivity activity;

    @Override
    public void onResult(boolean upd) {
        if (!upd) {
            AppManager.getInstance().init();
            activity.loadAreaData();
        }
    }
}

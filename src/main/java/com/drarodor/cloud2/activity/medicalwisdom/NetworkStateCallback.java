/*
 * Receives a boolean connection result. When it is false, AppManager is reset and the grid loads
 * the homepage again; a true result does nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.AppManager;
import com.drarodor.update.callback.BooleanCallback;

class NetworkStateCallback implements BooleanCallback {

    final HomepageActivityGrid grid;

    NetworkStateCallback(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onResult(boolean connected) {
        if (!connected) {
            AppManager.getInstance().reset();
            // 加载首页
            grid.loadHomepage();
        }
    }

}

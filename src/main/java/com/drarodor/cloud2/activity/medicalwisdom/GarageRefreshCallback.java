/*
 * When the user cancels the garage page's progress indicator, the refresh helper is cancelled
 * first and then the indicator is dismissed.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 车位管理页面的加载回调处理
 */
class GarageRefreshCallback implements LoadingHelper.ProgressCallback {

    final GarageManagementActivity activity;

    GarageRefreshCallback(GarageManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.refreshHelper.cancel();
        activity.loadingHelper.dismiss();
    }

}

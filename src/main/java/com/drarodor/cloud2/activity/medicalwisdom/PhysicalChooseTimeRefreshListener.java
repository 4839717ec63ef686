/*
 * When the loading dialog's confirm fires, cancels the time-selection activity's pending request
 * through its own requestHelper rather than a static client, then dismisses that dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PhysicalChooseTimeRefreshListener implements LoadingHelper.ProgressCallback {
    final PhysicalChooseTimeActivity activity;

    PhysicalChooseTimeRefreshListener(PhysicalChooseTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.requestHelper.cancel();
        this.activity.loadingDialog.dismiss();
    }
}

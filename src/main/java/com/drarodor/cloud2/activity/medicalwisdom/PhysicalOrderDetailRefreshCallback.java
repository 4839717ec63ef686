package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PhysicalOrderDetailRefreshCallback implements LoadingHelper.ProgressCallback {
    final PhysicalOrderDetailActivity activity;

    PhysicalOrderDetailRefreshCallback(PhysicalOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Cancels the pending request before dismissing loadingDialog, so closing the dialog
        // stops the request.
        this.activity.requestHelper.cancel();
        this.activity.loadingDialog.dismiss();
    }
}

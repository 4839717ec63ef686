package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class SpecialArrangementRefreshListener implements LoadingHelper.ProgressCallback {
    final SpecialArrangementActivity activity;
    SpecialArrangementRefreshListener(SpecialArrangementActivity activity) {this.activity = activity;}
    public void onCancel() {
        // Cancelling the dialog cancels the request before the loading view is hidden.
        activity.refreshHelper.cancel();
        activity.loadingHelper.hide();

    }
}

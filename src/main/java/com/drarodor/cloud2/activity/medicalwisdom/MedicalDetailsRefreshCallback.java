/*
 * Handles cancellation of the loading progress. It cancels requests through the activity's static
 * requestHelper, then dismisses the loading dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class MedicalDetailsRefreshCallback implements LoadingHelper.ProgressCallback {

    final MedicalDetailsActivity activity;

    MedicalDetailsRefreshCallback(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        MedicalDetailsActivity.requestHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

/*
 * Cancels the activity's pending request through requestHelper and closes its progress helper when
 * the user cancels the loading indicator.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class ChooseHospitalRefresher implements LoadingHelper.ProgressCallback {
    final ChooseHospitalActivity activity;

    ChooseHospitalRefresher(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.requestHelper.cancel();
        activity.progressHelper.dismiss();
    }
}

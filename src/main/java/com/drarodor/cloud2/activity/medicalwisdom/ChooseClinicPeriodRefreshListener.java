/*
 * Cancelling the loading indicator on the clinic period screen stops the pending request through
 * the activity's request helper, then hides the indicator.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class ChooseClinicPeriodRefreshListener implements LoadingHelper.ProgressCallback {
    ChooseClinicPeriodRefreshListener(ChooseClinicPeriodActivity activity) { this.activity = activity; }
    final ChooseClinicPeriodActivity activity;
    @Override
    public void onCancel() {
        activity.requestHelper.cancel();
        activity.progressHelper.dismiss();
    }
}

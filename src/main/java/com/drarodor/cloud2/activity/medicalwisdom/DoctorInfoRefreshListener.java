/*
 * Cancel callback for SpecialDoctorInfoActivity's progress dialog that hides its loading and
 * progress helpers. The pending request itself is not cancelled here.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class DoctorInfoRefreshListener implements LoadingHelper.ProgressCallback {
    final SpecialDoctorInfoActivity activity;
    DoctorInfoRefreshListener(SpecialDoctorInfoActivity activity) {this.activity = activity;}
    /**
     * Cancelling the dialog hides both helpers.
     */
    public void onCancel() {
        activity.loadingHelper.hide();
        activity.progressHelper.hide();
    }
}

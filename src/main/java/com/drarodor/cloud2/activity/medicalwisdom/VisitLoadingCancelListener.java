/*
 * When the user cancels the loading indicator on the add-visit screen, this aborts the in-flight
 * request first and then dismisses the indicator.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class VisitLoadingCancelListener implements LoadingHelper.ProgressCallback {

    VisitLoadingCancelListener(AddVisitPatientActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
        activity.networkRequester.cancel();
        activity.loadingHelper.dismiss();
    }

    final AddVisitPatientActivity activity;
}

/*
 * When the loading helper reports completion, calls cancel on the activity's httpClient and then
 * dismisses its loadingHelper, in that order.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class HospitalInformationRefreshCallback implements LoadingHelper.ProgressCallback {
    final HospitalInformationActivity activity;

    HospitalInformationRefreshCallback(HospitalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

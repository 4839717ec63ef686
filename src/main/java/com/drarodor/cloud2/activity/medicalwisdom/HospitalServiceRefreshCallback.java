/*
 * When loading completes, calls cancel on the activity's httpClient and then dismisses its
 * loadingHelper, in that order.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class HospitalServiceRefreshCallback implements LoadingHelper.ProgressCallback {
    final HospitalSericeActivity activity;

    HospitalServiceRefreshCallback(HospitalSericeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

/*
 * When loading completes, cancels the HTTP client and then dismisses the activity's loader. The
 * client is reached through the class itself, not through the instance.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class HospitalizationBillRefreshCallback implements LoadingHelper.ProgressCallback {
    final HospitalizationBillActivity activity;

    HospitalizationBillRefreshCallback(HospitalizationBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        HospitalizationBillActivity.httpClient.cancel();
        activity.loader.dismiss();
    }
}

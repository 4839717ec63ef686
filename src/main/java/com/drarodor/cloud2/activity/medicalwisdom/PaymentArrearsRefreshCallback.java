/*
 * onRefresh cancels the static PaymentArrearsActivity.httpClient, then dismisses the activity's
 * loadingHelper. The records and views stay as they are.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PaymentArrearsRefreshCallback implements LoadingHelper.ProgressCallback {
    final PaymentArrearsActivity activity;

    PaymentArrearsRefreshCallback(PaymentArrearsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PaymentArrearsActivity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

/*
 * Progress callback for PaymentArrearsDetailActivity. Its onRefresh stops the pending request and
 * closes the loading dialog, leaving groups, children and the adapter as they are.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PaymentArrearsDetailRefreshCallback implements LoadingHelper.ProgressCallback {
    final PaymentArrearsDetailActivity activity;

    PaymentArrearsDetailRefreshCallback(PaymentArrearsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Cancels through the static httpClient on PaymentArrearsDetailActivity before closing
        // loadingDialog.
        PaymentArrearsDetailActivity.httpClient.cancel();
        activity.loadingDialog.dismiss();
    }
}

/*
 * Lets the user abort the arrears-history load: when the progress callback confirms, it cancels
 * the request on the activity's static shared httpClient and then closes the loading dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PaymentArrearsHistoryDismissListener implements LoadingHelper.ProgressCallback {
    final PaymentArrearsHistoryActivity activity;

    PaymentArrearsHistoryDismissListener(PaymentArrearsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PaymentArrearsHistoryActivity.httpClient.cancel();
        this.activity.loadingDialog.dismiss();
    }
}

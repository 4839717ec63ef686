/*
 * When the input screen's loading dialog is cancelled, aborts the request through the activity's
 * static httpClient, then dismisses the dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class SettlementInputDismissCallback implements LoadingHelper.ProgressCallback {

    final ExamSettlementInputActivity activity;

    SettlementInputDismissCallback(ExamSettlementInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ExamSettlementInputActivity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

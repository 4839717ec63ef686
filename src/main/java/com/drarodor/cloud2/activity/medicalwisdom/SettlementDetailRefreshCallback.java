/*
 * When the detail screen's loading dialog is cancelled, aborts the request through the activity's
 * static httpClient and then dismisses the dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class SettlementDetailRefreshCallback implements LoadingHelper.ProgressCallback {

    final ExamSettlementDetailTyActivity activity;

    SettlementDetailRefreshCallback(ExamSettlementDetailTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ExamSettlementDetailTyActivity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

/*
 * Stops the activity's in-flight request through its shared httpClient and then hides the
 * requestHelper loading indicator whenever the progress dialog is cancelled.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class ExamSettlementRegisterTyRetryListener implements LoadingHelper.ProgressCallback {

    final ExamSettlementRegisterTyActivity activity;

    ExamSettlementRegisterTyRetryListener(ExamSettlementRegisterTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.httpClient.cancel();
        activity.requestHelper.hide();

    }
}

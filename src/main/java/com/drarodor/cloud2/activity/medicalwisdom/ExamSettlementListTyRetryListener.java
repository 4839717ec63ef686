/*
 * Stops the activity's in-flight request through its shared httpClient and then hides the
 * requestHelper loading indicator when the progress dialog is cancelled.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class ExamSettlementListTyRetryListener implements LoadingHelper.ProgressCallback {

    final ExamSettlementListTyActivity activity;

    ExamSettlementListTyRetryListener(ExamSettlementListTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.httpClient.cancel();
        activity.requestHelper.hide();

    }
}

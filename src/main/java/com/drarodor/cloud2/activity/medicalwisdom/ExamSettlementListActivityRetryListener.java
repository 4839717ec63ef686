/*
 * Stops the activity's in-flight request through its shared httpClient and then hides the
 * requestHelper loading indicator when the progress dialog is cancelled.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class ExamSettlementListActivityRetryListener implements LoadingHelper.ProgressCallback {

    final ExamSettlementListActivity activity;

    ExamSettlementListActivityRetryListener(ExamSettlementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.httpClient.cancel();
        activity.requestHelper.hide();

    }
}

/*
 * Cancelling the report screen's loading indicator aborts the request on the activity's static
 * HTTP client, then dismisses the indicator.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class CheckReportRefreshListener implements LoadingHelper.ProgressCallback {
    CheckReportRefreshListener(CheckReportActivity activity) { this.activity = activity; }
    final CheckReportActivity activity;
    @Override
    public void onCancel() {
        CheckReportActivity.httpClient.cancel();
        activity.progressHelper.dismiss();
    }
}

/*
 * When the progress dialog is cancelled, this cancels the request on the static httpClient shared
 * by all InspectReportActivity instances, then dismisses this activity's dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class InspectReportReloadCallback implements LoadingHelper.ProgressCallback {
    final InspectReportActivity activity;

    InspectReportReloadCallback(InspectReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        InspectReportActivity.httpClient.cancel();
        activity.progressDialog.dismiss();
    }
}

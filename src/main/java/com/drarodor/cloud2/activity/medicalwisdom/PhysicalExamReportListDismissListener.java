/*
 * When the loading dialog's confirm fires, cancels the report-list request through the activity's
 * static shared httpClient, then dismisses that dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PhysicalExamReportListDismissListener implements LoadingHelper.ProgressCallback {
    final PhysicalExamReportListActivity activity;

    PhysicalExamReportListDismissListener(PhysicalExamReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PhysicalExamReportListActivity.httpClient.cancel();
        this.activity.loadingDialog.dismiss();
    }
}

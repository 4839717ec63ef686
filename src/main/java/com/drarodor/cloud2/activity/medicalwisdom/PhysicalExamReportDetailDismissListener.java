/*
 * When the loading dialog's confirm fires, cancels the pending report-detail request through the
 * activity's static shared httpClient, then dismisses that dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PhysicalExamReportDetailDismissListener implements LoadingHelper.ProgressCallback {
    final PhysicalExamReportDetailActivity activity;

    PhysicalExamReportDetailDismissListener(PhysicalExamReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PhysicalExamReportDetailActivity.httpClient.cancel();
        this.activity.loadingDialog.dismiss();
    }
}

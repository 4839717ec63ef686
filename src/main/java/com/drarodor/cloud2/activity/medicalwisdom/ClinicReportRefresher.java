package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * Cancels the activity's pending request through requestHelper and dismisses its progress helper
 * when loading is cancelled.
 */
class ClinicReportRefresher implements LoadingHelper.ProgressCallback {
    final ClinicReportActivity activity;

    ClinicReportRefresher(ClinicReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.requestHelper.cancel();
        activity.progressHelper.dismiss();
    }
}

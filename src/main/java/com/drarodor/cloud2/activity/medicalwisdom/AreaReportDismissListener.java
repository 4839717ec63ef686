/*
 * When the user cancels the loading indicator, aborts the area report's pending request through
 * the activity's static HTTP client, then hides the indicator.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class AreaReportDismissListener implements LoadingHelper.ProgressCallback {
    AreaReportDismissListener(AreamReportActivity activity) { this.activity = activity; }
    final AreamReportActivity activity;
    @Override
    public void onCancel() {
        AreamReportActivity.httpClient.cancel();
        activity.progressHelper.dismiss();
    }
}

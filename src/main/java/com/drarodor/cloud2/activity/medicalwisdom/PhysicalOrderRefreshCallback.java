/*
 * Progress callback for the order screen: on refresh it cancels submitRequester, then dismisses
 * progressHelper, so closing the progress UI stops the submission.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PhysicalOrderRefreshCallback implements LoadingHelper.ProgressCallback {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderRefreshCallback(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.submitRequester.cancel();
        this.activity.progressHelper.dismiss();
    }
}

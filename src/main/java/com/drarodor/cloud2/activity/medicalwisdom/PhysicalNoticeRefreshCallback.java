/*
 * Progress callback for the notice screen: on refresh it cancels the pending request through
 * requestHelper, then dismisses loadingHelper, so closing the progress UI also stops the load.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class PhysicalNoticeRefreshCallback implements LoadingHelper.ProgressCallback {
    final PhysicalExaminationNoticeActivity activity;

    PhysicalNoticeRefreshCallback(PhysicalExaminationNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.requestHelper.cancel();
        this.activity.loadingHelper.dismiss();
    }
}

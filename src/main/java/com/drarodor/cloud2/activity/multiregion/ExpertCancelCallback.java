/*
 * Cancels the activity's pending request through the static httpClient and dismisses the loading
 * dialog when the user cancels the progress indicator.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.LoadingHelper;

class ExpertCancelCallback implements LoadingHelper.ProgressCallback {
    final ExpertIntroductionActivity activity;

    ExpertCancelCallback(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ExpertIntroductionActivity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

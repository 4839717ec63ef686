/*
 * Runs when the loading dialog on the third-party screen closes. It cancels the request on
 * JyzdThirdPartActivity's static httpClient and dismisses the loader.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.LoadingHelper;

class ThirdPartDialogCallback implements LoadingHelper.ProgressCallback {
    final JyzdThirdPartActivity activity;

    ThirdPartDialogCallback(JyzdThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClosed() {
        JyzdThirdPartActivity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

/*
 * Cancel handler for the home screen's loading progress. It stops the request on the shared static
 * httpClient, then closes the activity's loadingDialog.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.LoadingHelper;

class ConfirmCallback implements LoadingHelper.ProgressCallback {

    ConfirmCallback(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    final JyzdAreaHomeActivity activity;

    @Override
    public void onCancel() {
        JyzdAreaHomeActivity.httpClient.cancel();
        activity.loadingDialog.dismiss();
    }
}

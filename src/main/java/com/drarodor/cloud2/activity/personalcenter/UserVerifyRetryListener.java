/*
 * When the verify screen's loading dialog is cancelled, this cancels the pending HTTP request and
 * dismisses the dialog; no request is sent again.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class UserVerifyRetryListener implements LoadingHelper.ProgressCallback {
    final UserVerifyActivity activity;
    UserVerifyRetryListener(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
        activity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

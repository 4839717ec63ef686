/*
 * LoadingHelper progress callback for UpdatePasswordActivity. When the loading dialog is
 * dismissed, it cancels the activity's pending httpClient request and then dismisses
 * progressDialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class UpdatePasswordDismissCallback implements LoadingHelper.ProgressCallback {
    private final UpdatePasswordActivity activity;

    UpdatePasswordDismissCallback(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.httpClient.cancel();
        activity.progressDialog.dismiss();
    }
}

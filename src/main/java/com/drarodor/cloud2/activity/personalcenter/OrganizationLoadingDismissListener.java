/*
 * Cancelling the organization screen's loading dialog cancels its HTTP request and then dismisses
 * the dialog, the same steps the add-card cancel listener takes.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class OrganizationLoadingDismissListener implements LoadingHelper.ProgressCallback {
    final UserVerifyOrganizationActivity activity;
    OrganizationLoadingDismissListener(UserVerifyOrganizationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
        activity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

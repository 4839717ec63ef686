/*
 * Cancelling the add-card loading dialog aborts the request in flight and then dismisses the
 * progress dialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class AddVisitCardDismissListener implements LoadingHelper.ProgressCallback {
    final AddAvisitingCardActivity activity;

    AddVisitCardDismissListener(AddAvisitingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // httpClient is static on AddAvisitingCardActivity, so this cancels whatever request that
        // shared client is running.
        AddAvisitingCardActivity.httpClient.cancel();
        activity.progressHelper.dismiss();
    }
}

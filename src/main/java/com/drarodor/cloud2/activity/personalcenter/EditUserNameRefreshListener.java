package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * Cancels the pending screenClient request first, then dismisses the progress dialog.
 */
class EditUserNameRefreshListener implements LoadingHelper.ProgressCallback {
    final EditUserNameActivity activity;

    EditUserNameRefreshListener(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.screenClient.cancel();
        activity.progressHelper.dismiss();
    }
}

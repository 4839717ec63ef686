package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * Cancels the pending httpClient8 request first, then dismisses the progress dialog.
 */
class EditUserNameRefreshListener implements LoadingHelper.ProgressCallback {
    final EditUserNameActivity activity;

    EditUserNameRefreshListener(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.httpClient8.cancel();
        activity.progressHelper.dismiss();
    }
}

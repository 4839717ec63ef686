package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class CheckListRefreshListener implements LoadingHelper.ProgressCallback {
    CheckListRefreshListener(CheckListInfoActivity activity) { this.activity = activity; }
    final CheckListInfoActivity activity;
    @Override
    public void onCancel() {
        // A user cancel aborts the pending request first, then hides the progress dialog.
        activity.httpRequester.cancel();
        activity.progressHelper.dismiss();
    }
}

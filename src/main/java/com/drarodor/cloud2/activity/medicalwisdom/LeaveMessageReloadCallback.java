/*
 * When the progress dialog is cancelled, this cancels the request on the static httpClient shared
 * by all LeaveMessageActivity instances, then dismisses the activity's loading helper.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/****
 对话框的回调接口
 */
class LeaveMessageReloadCallback implements LoadingHelper.ProgressCallback {
    final LeaveMessageActivity activity;

    LeaveMessageReloadCallback(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        LeaveMessageActivity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

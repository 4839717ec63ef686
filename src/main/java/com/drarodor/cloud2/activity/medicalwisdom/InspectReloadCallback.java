/*
 * When the user cancels the progress dialog, this cancels the activity's pending request and then
 * dismisses the dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/****
 对话框的回调接口*/
class InspectReloadCallback implements LoadingHelper.ProgressCallback {
    final InspectAndCheckActivity activity;

    InspectReloadCallback(InspectAndCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.requestSender.cancel();
        activity.progressDialog.dismiss();
    }
}

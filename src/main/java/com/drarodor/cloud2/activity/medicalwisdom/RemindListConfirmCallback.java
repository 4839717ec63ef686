/*
 * Cancel path of the reminder list's loading dialog. On confirm it cancels the request kept in
 * MedicinalRemindListActivity's static requestHelper and dismisses the dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class RemindListConfirmCallback implements LoadingHelper.ProgressCallback {
    
    final MedicinalRemindListActivity activity;
    
    RemindListConfirmCallback(MedicinalRemindListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MedicinalRemindListActivity.requestHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

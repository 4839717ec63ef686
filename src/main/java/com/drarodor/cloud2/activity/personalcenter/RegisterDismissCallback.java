/*
 * Cancel callback for the loading dialog of a UserRegisterActivity: cancelling the dialog cancels
 * the pending request and then dismisses the dialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 加载框取消
 */

class RegisterDismissCallback implements  LoadingHelper.ProgressCallback{

    final UserRegisterActivity activity;
    RegisterDismissCallback(UserRegisterActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCancel() {
        activity.requestHelper.cancel();
        activity. loadingHelper.dismiss();
    }
}

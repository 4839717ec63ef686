/*
 * Cancel callback for the loading dialog of a UserRegistersActivity: cancelling the dialog cancels
 * the pending request and then dismisses the dialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 加载框去除
 */

class RegistersDismissCallback implements  LoadingHelper.ProgressCallback{
    @Override
    public void onCancel() {
        activity.requestHelper.cancel();
        activity.loadingHelper.dismiss();
    }
    final UserRegistersActivity activity;
    RegistersDismissCallback(UserRegistersActivity activity){
        this.activity=activity;
    }
}

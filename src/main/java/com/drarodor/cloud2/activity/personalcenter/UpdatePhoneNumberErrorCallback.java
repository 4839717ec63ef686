/*
 * Progress-dialog cancel callback that cancels the activity's httpClient request and then
 * dismisses progressDialog, so cancelling the loader also stops the call.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 修改手机号加载框回调
 * 功能：停止请求并关闭加载框
 */
class UpdatePhoneNumberErrorCallback implements LoadingHelper.ProgressCallback {

    /** 宿主Activity引用 */
    final UpdatePhoneNumberActivity activity;

    UpdatePhoneNumberErrorCallback(UpdatePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.httpClient.cancel();
        activity.progressDialog.dismiss();
    }
}

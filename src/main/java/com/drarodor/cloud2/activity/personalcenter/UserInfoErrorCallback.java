/*
 * Loader cancel callback for UserInfoActivity. It cancels the pending request through
 * requestHelper and then dismisses loadingHelper so no spinner is left showing.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 加载框回调
 * 功能：停止请求并关闭加载框
 */
class UserInfoErrorCallback implements LoadingHelper.ProgressCallback {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoErrorCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.requestHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

/*
 * Refresh callback for the loading dialog: it cancels the activity's in-flight networkRequester
 * call and then dismisses loadingDialog, in that order.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class YuyueNoticeRefreshCallback implements LoadingHelper.ProgressCallback {

    final YuyueNoticeActivity activity;

    YuyueNoticeRefreshCallback(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 取消请求并关闭加载对话框
        activity.networkRequester.cancel();
        activity.loadingDialog.dismiss();
    }
}

/*
 * When the loading helper fires its refresh callback, this cancels the requests on
 * VisitCenterDetailActivity's static httpClient and then dismisses the loading dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class VisitCenterDetailRefreshCallback implements LoadingHelper.ProgressCallback {

    final VisitCenterDetailActivity activity;

    VisitCenterDetailRefreshCallback(VisitCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 连接取消
        VisitCenterDetailActivity.httpClient.cancelRequests();
        // 关闭加载对话框
        activity.loadingHelper.dismiss();
    }

}

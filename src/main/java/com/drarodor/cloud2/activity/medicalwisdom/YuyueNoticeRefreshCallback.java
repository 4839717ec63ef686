package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class YuyueNoticeRefreshCallback implements LoadingHelper.ProgressCallback {

    final YuyueNoticeActivity activity;

    YuyueNoticeRefreshCallback(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 关闭加载对话框
        activity.loadingHelper.dismiss();
        // Both loading dialogs are closed, because responses only dismiss loadingDialog14.
        activity.loadingDialog14.dismiss();
    }
}

package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class VisitPatientRefreshCallback implements LoadingHelper.ProgressCallback  {

    final VisitPatientActivity activity;

    VisitPatientRefreshCallback(VisitPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Cancels the request in flight, then closes the loading dialog.
        activity.requestHelper.cancel();
        // 关闭加载对话框
        activity.loadingHelper.dismiss();
    }
}

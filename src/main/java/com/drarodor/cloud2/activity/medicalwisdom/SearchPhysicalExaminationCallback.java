package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 加载框回调，取消请求并关闭加载框
 */
class SearchPhysicalExaminationCallback implements LoadingHelper.ProgressCallback {
    private final SearchPhysicalExaminationActivity activity;

    SearchPhysicalExaminationCallback(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Cancel the pending request before closing the loader. httpClient is a static field of the
        // activity.
        SearchPhysicalExaminationActivity.httpClient.cancel();
        activity.requestLoader.dismiss();
    }
}

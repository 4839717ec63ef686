/*
 * Runs when the loading dialog on the doctor search screen is cancelled. It cancels the in-flight
 * network request, then dismisses the progress dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 搜索名医项目进度回调
 */
class SpecialDocCallback implements LoadingHelper.ProgressCallback {

    private final SearchSepcialDocActivity activity;

    SpecialDocCallback(SearchSepcialDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        //取消网络请求
        activity.netHelper.cancel();
        //关闭进度条
        activity.progressHelper.dismiss();
    }
}

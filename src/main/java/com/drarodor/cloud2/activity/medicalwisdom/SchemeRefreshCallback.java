package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 停止请求并关闭加载框
 */

class SchemeRefreshCallback implements LoadingHelper.ProgressCallback {
    final DoctorSchemeAndMemo memo;

    SchemeRefreshCallback(DoctorSchemeAndMemo i) {
        memo = i;
    }

    /**
     * Cancelling the progress dialog also cancels the pending request on httpClient.
     */
    @Override
    public void onCancel() {
        memo.httpClient.cancel();
        memo.loadingDialog.dismiss();
    }

}

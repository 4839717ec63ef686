/*
 * Lets the user abort loading on the package details screen: confirming the progress dialog calls
 * cancelAll on the activity's static HTTP client and closes the dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class DetailsConfirmListener implements LoadingHelper.ProgressCallback {

    final PhysicalExaminationDetailsActivity activity;

    DetailsConfirmListener(PhysicalExaminationDetailsActivity activity) {
        this.activity = activity;
    }

    // 取消全部请求并关闭加载框
    @Override
    public void onConfirm() {
        PhysicalExaminationDetailsActivity.httpClient.cancelAll();
        activity.loadingHelper.dismiss();
    }
}

package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class ExamSettlementDismissCallback implements LoadingHelper.ProgressCallback
{
    final ExamSettlementDetailActivity activity;
    
    ExamSettlementDismissCallback(final ExamSettlementDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel() {
        // httpClient is static, so cancel() acts on the shared client before the indicator is
        // dismissed.
        ExamSettlementDetailActivity.httpClient.cancel();
        this.activity.progressHelper.dismiss();
    }
}

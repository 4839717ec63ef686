/*
 * Click handler that closes the settlement detail screen. It sets result code 0 (RESULT_CANCELED)
 * before finishing, so the caller sees a cancel.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ExamSettlementCloseClickListener implements View.OnClickListener
{
    final ExamSettlementDetailActivity activity;
    
    ExamSettlementCloseClickListener(final ExamSettlementDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.setResult(0);
        this.activity.finish();
    }
}

package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ExamSettlementToggleClickListener implements View.OnClickListener
{
    final ExamSettlementDetailActivity activity;
    
    ExamSettlementToggleClickListener(final ExamSettlementDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // The detail callback sets settled to true only for the saved-but-unpaid state. Otherwise fee
        // info is uploaded.
        if (this.activity.settled) {
            this.activity.startPayment();
        }
        else {
            this.activity.uploadFeeInfo();
        }
    }
}

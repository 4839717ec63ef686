package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ExamSettlementTyToggleClickListener implements View.OnClickListener
{
    final ExamSettlementDetailTyActivity activity;
    
    ExamSettlementTyToggleClickListener(final ExamSettlementDetailTyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // A saved but unpaid settlement goes straight to toPay(). Otherwise uploadPayInfo() is called
        // instead.
        if (this.activity.loaded) {
            this.activity.toPay();
        }
        else {
            this.activity.uploadPayInfo();
        }
    }
}

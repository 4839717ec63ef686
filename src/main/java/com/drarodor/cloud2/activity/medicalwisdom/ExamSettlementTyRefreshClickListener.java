/*
 * Click handler for the Ty settlement detail screen that forwards every tap to the activity,
 * holding no state beyond that activity reference.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ExamSettlementTyRefreshClickListener implements View.OnClickListener
{
    final ExamSettlementDetailTyActivity activity;
    
    ExamSettlementTyRefreshClickListener(final ExamSettlementDetailTyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // Each tap cancels the saved settlement through uploadSettlementData.
        this.activity.uploadSettlementData();
    }
}

/*
 * Click handler that hands every tap to the detail activity's uploadData, with no checks of its
 * own.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ExamSettlementActionClickListener implements View.OnClickListener
{
    final ExamSettlementDetailActivity activity;
    
    ExamSettlementActionClickListener(final ExamSettlementDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.uploadData();
    }
}

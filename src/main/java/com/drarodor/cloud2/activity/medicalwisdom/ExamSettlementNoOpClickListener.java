/*
 * Click listener whose onClick does nothing, so a tap on the view it is set on has no effect.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ExamSettlementNoOpClickListener implements View.OnClickListener
{
    final ExamSettlementDetailActivity activity;
    
    ExamSettlementNoOpClickListener(final ExamSettlementDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
    }
}

/*
 * Click listener for the settlement detail screen whose onClick is empty, so clicks on its view do
 * nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SettlementDetailNoOpClickListener implements View.OnClickListener {

    final ExamSettlementDetailTyActivity activity;

    SettlementDetailNoOpClickListener(ExamSettlementDetailTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Click listener for the settlement input screen whose onClick is empty, so clicks on its view do
 * nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SettlementInputNoOpClickListener implements View.OnClickListener {

    final ExamSettlementInputActivity activity;

    SettlementInputNoOpClickListener(ExamSettlementInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}

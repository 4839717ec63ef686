/*
 * Click listener that keeps a reference to the settlement list activity; a click on any view it is
 * attached to changes no state.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ExamSettlementListTyClickListener implements View.OnClickListener {

    final ExamSettlementListTyActivity activity;

    ExamSettlementListTyClickListener(ExamSettlementListTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}

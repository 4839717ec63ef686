/*
 * Closes the settlement detail screen on click, setting RESULT_CANCELED first so the caller
 * receives a cancelled result.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.view.View;

class SettlementDetailCloseClickListener implements View.OnClickListener {

    final ExamSettlementDetailTyActivity activity;

    SettlementDetailCloseClickListener(ExamSettlementDetailTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}

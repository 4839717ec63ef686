/*
 * Submit-button handler for the visit-center detail screen. A click calls the activity's
 * submitAnswers and nothing else.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class VisitCenterDetailSubmitClickListener implements View.OnClickListener {
    final VisitCenterDetailActivity activity;

    VisitCenterDetailSubmitClickListener(VisitCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAnswers();
    }
}

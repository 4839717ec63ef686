/*
 * Closes the report screen by finishing its activity whenever the view this listener is attached
 * to is tapped.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class FinishReportClickListener implements View.OnClickListener {

    FinishReportClickListener(AreamReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final AreamReportActivity activity;
}

/*
 * Runs the report screen's report query again each time the view this listener is attached to is
 * tapped.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ReloadReportClickListener implements View.OnClickListener {

    ReloadReportClickListener(AreamReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.queryReports();
    }

    final AreamReportActivity activity;
}

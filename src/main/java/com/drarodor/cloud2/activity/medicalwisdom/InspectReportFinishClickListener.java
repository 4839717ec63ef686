/*
 * Click handler holding one InspectReportActivity and finishing it on any click, which returns to
 * the screen that started it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class InspectReportFinishClickListener implements View.OnClickListener {
    final InspectReportActivity activity;

    InspectReportFinishClickListener(InspectReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the report screen.
        activity.finish();
    }
}

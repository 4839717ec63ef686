package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final InspectReportActivity activity;

    FinishClickListener2(InspectReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the report screen.
        activity.finish();
    }
}

/*
 * Click listener for the report screen whose onClick does nothing, so taps on its view have no
 * effect.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class EmptyReportClickListener implements View.OnClickListener {

    EmptyReportClickListener(AreamReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    }

    final AreamReportActivity activity;
}

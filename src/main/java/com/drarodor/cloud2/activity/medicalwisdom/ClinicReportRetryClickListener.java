package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * Dismisses the activity's current dialog when one is set. The click has no other effect.
 */
class ClinicReportRetryClickListener implements View.OnClickListener {
    final ClinicReportActivity activity;

    ClinicReportRetryClickListener(ClinicReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}

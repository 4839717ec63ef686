/*
 * Finishes the appointment detail screen with RESULT_OK, so the caller sees success whatever the
 * state of the resultChanged flag that the close button checks.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.view.View;

class CheckAppointmentConfirmListener implements View.OnClickListener {
    CheckAppointmentConfirmListener(CheckAppointmentDetailActivity activity) { this.activity = activity; }
    final CheckAppointmentDetailActivity activity;
    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

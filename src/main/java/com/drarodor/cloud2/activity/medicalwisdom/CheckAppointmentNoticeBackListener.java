/*
 * The back button leaves the appointment notice screen with RESULT_CANCELED, so the caller that
 * started it with request code 62 sees the notice as not accepted.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.view.View;

class CheckAppointmentNoticeBackListener implements View.OnClickListener {
    CheckAppointmentNoticeBackListener(CheckAppointmentNoticeActivity activity) { this.activity = activity; }
    final CheckAppointmentNoticeActivity activity;
    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}

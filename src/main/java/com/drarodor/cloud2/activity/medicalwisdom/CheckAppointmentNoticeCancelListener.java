/*
 * The cancel button does the same as the back button: the notice screen finishes with
 * RESULT_CANCELED and reports nothing accepted to its caller.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.view.View;

class CheckAppointmentNoticeCancelListener implements View.OnClickListener {
    CheckAppointmentNoticeCancelListener(CheckAppointmentNoticeActivity activity) { this.activity = activity; }
    final CheckAppointmentNoticeActivity activity;
    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}

/*
 * Accepting the notice finishes the screen with RESULT_OK; of the three notice listeners, this is
 * the only one that reports success to the caller.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.view.View;

class CheckAppointmentNoticeConfirmListener implements View.OnClickListener {
    CheckAppointmentNoticeConfirmListener(CheckAppointmentNoticeActivity activity) { this.activity = activity; }
    final CheckAppointmentNoticeActivity activity;
    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

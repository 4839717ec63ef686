/*
 * Closes the appointment detail screen, returning RESULT_OK when the activity's resultChanged flag
 * is set and RESULT_CANCELED otherwise, so the caller can tell whether anything changed.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;
import android.view.View;

class CheckAppointmentCloseListener implements View.OnClickListener {
    CheckAppointmentCloseListener(CheckAppointmentDetailActivity activity) { this.activity = activity; }
    final CheckAppointmentDetailActivity activity;
    @Override
    public void onClick(View v) {
        if (activity.resultChanged){
            activity.setResult(Activity.RESULT_OK);
        }else{
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}

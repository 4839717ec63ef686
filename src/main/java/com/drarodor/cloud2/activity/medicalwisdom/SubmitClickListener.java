/*
 * A click here only calls openVisitCardList on the check-appointment activity; nothing is
 * submitted directly.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AddCheckAppointmentActivity activity;

    SubmitClickListener(AddCheckAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVisitCardList();

    }
}

/*
 * Forwards any click on the view it is attached to straight to the owning activity's
 * handleQueryResult, and ignores which view was clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class AddCheckAppointmentClickListener implements View.OnClickListener {
    final AddCheckAppointmentActivity activity;

    AddCheckAppointmentClickListener(AddCheckAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleQueryResult();
    }
}

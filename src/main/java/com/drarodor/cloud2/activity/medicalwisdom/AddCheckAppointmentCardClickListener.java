/*
 * Forwards a click on the view it is attached to into the owning AddCheckAppointmentActivity,
 * which opens its visit card list.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class AddCheckAppointmentCardClickListener implements View.OnClickListener {

    final AddCheckAppointmentActivity activity;

    AddCheckAppointmentCardClickListener(AddCheckAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVisitCardList();
    }
}

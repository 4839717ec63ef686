/*
 * A click listener that does nothing; setting it makes a view clickable, so the view consumes its
 * own taps.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class CheckAppointmentEmptyClickListener implements View.OnClickListener {
    CheckAppointmentEmptyClickListener(CheckAppointmentDetailActivity activity) { this.activity = activity; }
    final CheckAppointmentDetailActivity activity;
    @Override
    public void onClick(View v) {
        // Consumes the click without doing anything.
    }
}

/*
 * Back button of the clinic period selection screen; it finishes the activity without setting a
 * result.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ChooseClinicPeriodBackListener implements View.OnClickListener {
    ChooseClinicPeriodBackListener(ChooseClinicPeriodActivity activity) { this.activity = activity; }
    final ChooseClinicPeriodActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

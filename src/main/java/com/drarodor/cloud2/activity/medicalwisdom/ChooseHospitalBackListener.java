/*
 * Back control of the hospital selection screen; clicking it finishes the activity and returns to
 * the previous screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ChooseHospitalBackListener implements View.OnClickListener {
    ChooseHospitalBackListener(ChooseHospitalActivity activity) { this.activity = activity; }
    final ChooseHospitalActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

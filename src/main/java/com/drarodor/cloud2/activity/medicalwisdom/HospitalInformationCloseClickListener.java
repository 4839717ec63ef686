/*
 * On any click, finishes the held HospitalInformationActivity, which closes the hospital
 * information screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class HospitalInformationCloseClickListener implements View.OnClickListener {
    final HospitalInformationActivity activity;

    HospitalInformationCloseClickListener(HospitalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * On any click, finishes the held HospitalSericeActivity, which closes the hospital service
 * screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class HospitalServiceCloseClickListener implements View.OnClickListener {
    final HospitalSericeActivity activity;

    HospitalServiceCloseClickListener(HospitalSericeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

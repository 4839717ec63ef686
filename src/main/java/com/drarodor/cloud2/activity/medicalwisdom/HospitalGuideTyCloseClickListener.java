/*
 * On any click, finishes the held HospitalGuideTyActivity, which closes that guide screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class HospitalGuideTyCloseClickListener implements View.OnClickListener {
    final HospitalGuideTyActivity activity;

    HospitalGuideTyCloseClickListener(HospitalGuideTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

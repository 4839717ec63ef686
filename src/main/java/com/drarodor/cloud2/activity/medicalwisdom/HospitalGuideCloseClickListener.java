/*
 * On any click, finishes the held HospitalGuideActivity, which closes the hospital guide screen
 * whichever view was clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class HospitalGuideCloseClickListener implements View.OnClickListener {
    final HospitalGuideActivity activity;

    HospitalGuideCloseClickListener(HospitalGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

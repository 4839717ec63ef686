/*
 * Shows tab 3 of the HospitalGuideTyActivity screen by putting a NearbyMapFragment into
 * fl_hospital_view.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.hospital.NearbyMapFragment;

class HospitalGuideTyTab3ClickListener implements View.OnClickListener {
    final HospitalGuideTyActivity activity;

    HospitalGuideTyTab3ClickListener(HospitalGuideTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentTab is updated before resetTabs so that call works from tab 3.
        activity.currentTab = 3;
        activity.resetTabs();

        // Only longitude and latitude are passed, not an address. Both are read from the activity
        // at click time.
        NearbyMapFragment fragment = NearbyMapFragment.newInstance(activity.longitude, activity.latitude);
        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
        activity.fragmentTransaction.replace(R.id.fl_hospital_view, fragment);
        activity.fragmentTransaction.commit();
    }
}

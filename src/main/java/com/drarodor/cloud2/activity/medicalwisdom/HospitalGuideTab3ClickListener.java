/*
 * Shows the third hospital guide tab by recording tab 3, then putting a HospitalMapFragment into
 * fl_hospital_view.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.hospital.HospitalMapFragment;

class HospitalGuideTab3ClickListener implements View.OnClickListener {
    final HospitalGuideActivity activity;

    HospitalGuideTab3ClickListener(HospitalGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentTab is set first so that resetTabs works from tab 3.
        activity.currentTab = 3;
        activity.resetTabs();

        // Longitude, latitude and address are read from the activity at click time, so the map
        // uses whatever values the activity holds at that moment.
        HospitalMapFragment fragment = HospitalMapFragment.newInstance(activity.longitude, activity.latitude, activity.address);
        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
        activity.fragmentTransaction.replace(R.id.fl_hospital_view, fragment);
        activity.fragmentTransaction.commit();
    }
}

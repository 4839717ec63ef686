/*
 * Shows tab 2 of the HospitalGuideTyActivity screen by recording the tab, then replacing
 * fl_hospital_view with a new HospitalFloorsFragment.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.hospital.HospitalFloorsFragment;

class HospitalGuideTyTab2ClickListener implements View.OnClickListener {
    final HospitalGuideTyActivity activity;

    HospitalGuideTyTab2ClickListener(HospitalGuideTyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tab number is stored before resetTabs runs, so that call sees tab 2.
        activity.currentTab = 2;
        activity.resetTabs();

        HospitalFloorsFragment fragment = new HospitalFloorsFragment();
        // A new transaction is needed each time, since a committed one cannot be committed again.
        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
        activity.fragmentTransaction.replace(R.id.fl_hospital_view, fragment);
        activity.fragmentTransaction.commit();
    }
}

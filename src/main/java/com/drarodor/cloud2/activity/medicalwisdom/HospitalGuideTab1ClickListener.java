/*
 * Shows the first hospital guide tab by recording tab 1 on the activity, then replacing the
 * content of fl_hospital_view with a new HospitalIntroFragment.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.hospital.HospitalIntroFragment;

class HospitalGuideTab1ClickListener implements View.OnClickListener {
    final HospitalGuideActivity activity;

    HospitalGuideTab1ClickListener(HospitalGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentTab is set before resetTabs runs, so that call already sees the new tab number.
        activity.currentTab = 1;
        activity.resetTabs();

        HospitalIntroFragment fragment = new HospitalIntroFragment();
        // A new transaction is begun on every click because a committed FragmentTransaction cannot
        // be reused. replace removes whatever fragment the container held.
        activity.fragmentTransaction = activity.fragmentManager.beginTransaction();
        activity.fragmentTransaction.replace(R.id.fl_hospital_view, fragment);
        activity.fragmentTransaction.commit();
    }
}

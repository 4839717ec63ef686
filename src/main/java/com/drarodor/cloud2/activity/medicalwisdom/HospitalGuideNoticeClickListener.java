/*
 * On click, opens YuyueNoticeActivity for the hospital currently shown in the guide screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

class HospitalGuideNoticeClickListener implements View.OnClickListener {
    final HospitalGuideActivity activity;

    HospitalGuideNoticeClickListener(HospitalGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, YuyueNoticeActivity.class);
        // The hospital name and id travel through shared preferences, not intent extras. Both are
        // written before startActivity is called.
        AppPrefs.putString("hosName", activity.hospitalName);
        AppPrefs.putString("hosId", activity.hospitalId);
        activity.startActivity(intent);
    }
}

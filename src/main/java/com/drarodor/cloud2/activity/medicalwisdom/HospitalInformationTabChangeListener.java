/*
 * Delegates every tab change to the activity's updateTabContent. The new tab id is not passed on,
 * so the activity has to determine the current tab itself.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.TabHost;

class HospitalInformationTabChangeListener implements TabHost.OnTabChangeListener {
    final HospitalInformationActivity activity;

    HospitalInformationTabChangeListener(HospitalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.updateTabContent();
    }
}

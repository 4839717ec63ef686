/*
 * Clears the hospital filter by emptying the activity's hosId, closing the drop-down menu and
 * reloading data through refreshData.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

class ClearHospitalClickListener implements View.OnClickListener {

    final ExpertIntroductionActivity activity;

    ClearHospitalClickListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hosId = "";
        activity.dropDownMenu.closeMenu();
        activity.refreshData();
    }
}

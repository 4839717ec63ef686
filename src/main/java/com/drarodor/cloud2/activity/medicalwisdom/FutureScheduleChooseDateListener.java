/*
 * Forwards a click on the date chooser to the schedule activity's clickChooseDate method, passing
 * along the clicked view.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class FutureScheduleChooseDateListener implements View.OnClickListener {

    final FutureScheduleActivity activity;

    FutureScheduleChooseDateListener(FutureScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clickChooseDate(view);
    }
}

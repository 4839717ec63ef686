/*
 * Opens the time picker for reminder slot 1, starting from the hour and minute stored in time1.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class FirstTimeClickListener implements View.OnClickListener {

    final MedicinalRemindInfoActivity activity;

    FirstTimeClickListener(MedicinalRemindInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // time1 is read as fixed positions: for "08:30", substring(0,2) gives 8 and substring(3,5)
        // gives 30.
        int hour = Integer.valueOf(activity.reminder.getTime1().substring(0, 2));
        int minute = Integer.valueOf(activity.reminder.getTime1().substring(3, 5));
        activity.showTimePicker(hour, minute, 1);
    }
}

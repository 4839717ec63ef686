/*
 * Opens the time picker for reminder slot 2, starting from the hour and minute stored in time2.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SecondTimeClickListener implements View.OnClickListener {

    final MedicinalRemindInfoActivity activity;

    SecondTimeClickListener(MedicinalRemindInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // time2 is read as fixed positions: for "12:45", substring(0,2) gives 12 and
        // substring(3,5) gives 45.
        int hour = Integer.valueOf(activity.reminder.getTime2().substring(0, 2));
        int minute = Integer.valueOf(activity.reminder.getTime2().substring(3, 5));
        activity.showTimePicker(hour, minute, 2);
    }
}

/*
 * Opens the time picker for reminder slot 3, starting from the hour and minute stored in time3.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class ThirdTimeClickListener implements View.OnClickListener {

    final MedicinalRemindInfoActivity activity;

    ThirdTimeClickListener(MedicinalRemindInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // time3 is read as fixed positions: for "20:05", substring(0,2) gives 20 and
        // substring(3,5) gives 5.
        int hour = Integer.valueOf(activity.reminder.getTime3().substring(0, 2));
        int minute = Integer.valueOf(activity.reminder.getTime3().substring(3, 5));
        activity.showTimePicker(hour, minute, 3);
    }
}

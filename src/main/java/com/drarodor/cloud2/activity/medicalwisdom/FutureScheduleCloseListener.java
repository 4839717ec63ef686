/*
 * Closes the schedule screen after clearing CalendarAdapter's static selectedDates list, which is
 * shared across instances, so no stale selection remains in it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.adapter.CalendarAdapter;

class FutureScheduleCloseListener implements View.OnClickListener {

    final FutureScheduleActivity activity;

    FutureScheduleCloseListener(FutureScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CalendarAdapter.selectedDates != null && CalendarAdapter.selectedDates.size() > 0) {
            CalendarAdapter.selectedDates.clear();
        }
        activity.finish();
    }
}

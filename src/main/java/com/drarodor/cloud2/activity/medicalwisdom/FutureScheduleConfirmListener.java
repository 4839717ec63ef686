/*
 * Applies the calendar popup's date choice. It dismisses the popup, then submits the selected
 * dates, or reloads the schedules when none were chosen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import java.util.List;

import com.drarodor.cloud2.adapter.CalendarAdapter;

class FutureScheduleConfirmListener implements View.OnClickListener {

    final FutureScheduleActivity activity;

    FutureScheduleConfirmListener(FutureScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // selectDates refers to the static list itself, not to a copy.
        List<String> selectDates = CalendarAdapter.selectedDates;
        activity.popupWindow.dismiss();
        if (selectDates.size() > 0) {
            activity.submitDates(selectDates);
        } else {
            activity.loadSchedules();
        }
    }
}

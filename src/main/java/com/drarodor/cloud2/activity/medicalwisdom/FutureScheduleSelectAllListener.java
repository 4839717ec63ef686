/*
 * Rebuilds CalendarAdapter's shared selectedDates from the activity's selections, then closes the
 * popup and reloads the schedules.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.bean.Selection;
import com.drarodor.cloud2.adapter.CalendarAdapter;

class FutureScheduleSelectAllListener implements View.OnClickListener {

    final FutureScheduleActivity activity;

    FutureScheduleSelectAllListener(FutureScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CalendarAdapter.selectedDates != null
                && CalendarAdapter.selectedDates.size() > 0) {
            CalendarAdapter.selectedDates.clear();
        }

        for (Selection selection : activity.selections) {
            // Only labels whose isSelected is false are added to the cleared list; with three
            // selections of which one is selected, two labels end up in the list.
            if (!selection.isSelected()){
                CalendarAdapter.selectedDates.add(selection.getLabel());
            }
        }

        activity.popupWindow.dismiss();
        activity.loadSchedules();
    }
}

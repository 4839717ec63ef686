/*
 * Copies the date picked in the activity's dialog into the report's start or end field, then
 * closes the dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.DateUtils;

import java.util.GregorianCalendar;

class AreaReportDateConfirmListener implements View.OnClickListener {
    AreaReportDateConfirmListener(AreamReportActivity activity) { this.activity = activity; }
    final AreamReportActivity activity;
    @Override
    public void onClick(View v) {
        int year = activity.datePicker.getYear();
        int month = activity.datePicker.getMonth();
        int day = activity.datePicker.getDayOfMonth();
        // GregorianCalendar months are zero-based, as DatePicker.getMonth returns them, so the
        // month needs no adjustment.
        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        String date = DateUtils.formatDate(calendar.getTime(),
                DateUtils.DATE_FORMAT);
        // With a positive maxDayRange, only a start pick is applied, and the end is set so the
        // span covers maxDayRange days inclusive. For example, a start of day 1 with a range of 7
        // gives an end of day 7. An end pick in this mode changes nothing.
        if (activity.maxDayRange > 0) {
            if (activity.isStartDatePick) {
                activity.startTimeText.setText(date);
                activity.endTimeText.setText(DateUtils.addDays(date,
                        activity.maxDayRange - 1, DateUtils.DATE_FORMAT));
            }
        } else {
            if (activity.isStartDatePick) {
                activity.startTimeText.setText(date);
            } else {
                activity.endTimeText.setText(date);
            }
        }
        activity.datePickerDialog.dismiss();
    }
}

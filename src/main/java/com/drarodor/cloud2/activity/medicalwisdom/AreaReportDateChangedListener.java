/*
 * Receives date-picker changes on the area report screen but ignores them; the confirm listener
 * reads the picker's date instead.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.DatePicker;

class AreaReportDateChangedListener implements DatePicker.OnDateChangedListener {
    AreaReportDateChangedListener(AreamReportActivity activity) { this.activity = activity; }
    final AreamReportActivity activity;
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {

    }
}

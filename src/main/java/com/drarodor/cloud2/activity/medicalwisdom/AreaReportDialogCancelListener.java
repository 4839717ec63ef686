/*
 * Closes the area report date picker dialog without changing the start or end date fields.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class AreaReportDialogCancelListener implements View.OnClickListener {
    AreaReportDialogCancelListener(AreamReportActivity activity) { this.activity = activity; }
    final AreamReportActivity activity;
    @Override
    public void onClick(View v) {
        activity.datePickerDialog.dismiss();
    }
}

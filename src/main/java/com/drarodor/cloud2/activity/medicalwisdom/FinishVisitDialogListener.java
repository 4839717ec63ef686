/*
 * Dialog button handler for the add-visit screen that finishes the activity whichever button is
 * pressed, because the button id is never checked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

class FinishVisitDialogListener implements DialogInterface.OnClickListener {

    FinishVisitDialogListener(AddVisitPatientActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    final AddVisitPatientActivity activity;
}

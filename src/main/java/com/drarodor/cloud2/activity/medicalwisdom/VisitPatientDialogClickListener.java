/*
 * Confirm-dialog handler that ignores which button was pressed and calls deletePatient on the
 * visit patient activity.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

class VisitPatientDialogClickListener implements DialogInterface.OnClickListener {

    final VisitPatientActivity activity;

    VisitPatientDialogClickListener(VisitPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The long-press listener stores patientId on the activity before the confirm dialog
        // opens.
        activity.deletePatient();
    }

}

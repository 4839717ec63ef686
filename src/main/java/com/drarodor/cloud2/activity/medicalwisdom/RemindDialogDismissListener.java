/*
 * Finishes MedicinalRemindDialogActivity when its dialog is dismissed, so the activity does not
 * stay open behind a closed dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

class RemindDialogDismissListener implements DialogInterface.OnDismissListener {

    final MedicinalRemindDialogActivity activity;

    RemindDialogDismissListener(MedicinalRemindDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}

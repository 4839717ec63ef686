/*
 * Sends the edit-or-delete dialog's buttons to the owning activity. The positive button dismisses
 * the dialog and opens the edit page, the negative button dismisses it and deletes the history,
 * and any other button id is ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

class AllergyActionDialogListener implements DialogInterface.OnClickListener {

    AllergyActionDialogListener(AllergicHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            dialog.dismiss();
            activity.openEditPage();
            break;

        case DialogInterface.BUTTON_NEGATIVE:
            dialog.dismiss();
            activity.deleteHistory();
            break;
        }
    }

    final AllergicHistoryActivity activity;
}

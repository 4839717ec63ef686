/*
 * Handles the edit/delete dialog built by PastHistoryLongClickListener. BUTTON_POSITIVE (-1)
 * closes the dialog and calls openEditor, BUTTON_NEGATIVE (-2) closes it and calls goBack, and any
 * other button does nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

class PastHistoryDialogListener implements android.content.DialogInterface.OnClickListener {
    final PastHistoryActivity activity;

    PastHistoryDialogListener(PastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (i) {
            default:
                return;

            case -1:
                dialog.dismiss();
                activity.openEditor();
                return;

            case -2:
                dialog.dismiss();
                activity.goBack();
                return;
        }
    }
}

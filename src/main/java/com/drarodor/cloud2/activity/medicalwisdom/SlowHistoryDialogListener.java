/*
 * Handles a two-button dialog for SlowHistoryActivity: the positive button opens the edit page and
 * the negative button deletes the entry. Each branch dismisses the dialog first, and any other
 * button is ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

class SlowHistoryDialogListener implements DialogInterface.OnClickListener {
    final SlowHistoryActivity activity;
    SlowHistoryDialogListener(SlowHistoryActivity activity) {this.activity = activity;}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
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
}

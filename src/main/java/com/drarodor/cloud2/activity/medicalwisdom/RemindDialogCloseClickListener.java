/*
 * Dismisses the dialog held by MedicinalRemindDialogActivity when the view this listener is
 * attached to is clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class RemindDialogCloseClickListener implements View.OnClickListener {

    final MedicinalRemindDialogActivity activity;

    RemindDialogCloseClickListener(MedicinalRemindDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}

/*
 * Dismisses the reminder dialog, opens MedicinalRemindListActivity and finishes the dialog
 * activity, so Back from the list does not return to the dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class RemindDialogOpenListClickListener implements View.OnClickListener {

    final MedicinalRemindDialogActivity activity;

    RemindDialogOpenListClickListener(MedicinalRemindDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        Intent intent = new Intent(activity, MedicinalRemindListActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

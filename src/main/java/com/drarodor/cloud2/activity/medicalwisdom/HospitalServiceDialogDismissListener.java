/*
 * Dialog button listener that only dismisses the dialog it was clicked in. The held activity and
 * the button index are both ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;

class HospitalServiceDialogDismissListener implements DialogInterface.OnClickListener {
    final HospitalSericeActivity activity;

    HospitalServiceDialogDismissListener(HospitalSericeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

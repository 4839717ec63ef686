package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * Cancel action of the phone dialog: it closes the dialog without sending a code.
 */
class DismissDialogClickListener2 implements View.OnClickListener {
    final UserVerifyActivity activity;
    DismissDialogClickListener2(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.phoneDialog.dismiss();
    }
}

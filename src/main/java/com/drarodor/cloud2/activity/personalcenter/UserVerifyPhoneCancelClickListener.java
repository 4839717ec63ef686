/*
 * Dismisses the phone confirmation dialog on the verify screen, without requesting a code or
 * starting the countdown.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class UserVerifyPhoneCancelClickListener implements View.OnClickListener {
    final UserVerifyActivity activity;
    UserVerifyPhoneCancelClickListener(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.phoneDialog.dismiss();
    }
}

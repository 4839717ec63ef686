/*
 * Confirms the phone dialog on the verify screen. It closes the dialog, requests a code for the
 * phone captured at construction, and disables the send button as the countdown starts.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final UserVerifyActivity activity;
    final String phone;
    SendCodeClickListener(UserVerifyActivity activity, String phoneNum) {
        this.activity = activity ;
        this.phone = phoneNum;
    }
    @Override
    public void onClick(View v) {
        activity.phoneDialog.dismiss();
        activity.requestVerifyCode(phone);
        activity.sendCodeButton.setEnabled(false);
        activity.countDownTimer.start();
    }
}

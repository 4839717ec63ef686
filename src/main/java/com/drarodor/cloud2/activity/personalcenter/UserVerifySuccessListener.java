package com.drarodor.cloud2.activity.personalcenter;

import android.app.Activity;

import com.drarodor.cloud2.view.ToastDialog;

/**
 * Runs when the success toast ends. It stops the countdown, reports RESULT_OK to the caller and
 * closes the verify screen.
 */
class UserVerifySuccessListener implements ToastDialog.ToastFinishListener {
    final UserVerifyResponseHandler handler ;
    UserVerifySuccessListener(UserVerifyResponseHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onFinish() {
        handler.activity.countDownTimer.cancel();
        handler.activity.setResult(Activity.RESULT_OK);
        handler.activity.finish();
    }
}

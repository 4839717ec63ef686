/*
 * Drives the resend countdown for the verification code on the add-card screen. Each message with
 * what 1 decrements countdownSeconds and updates the captcha label and its layout's enabled state.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Handler;
import android.os.Message;

class ResendCountdownHandler extends Handler {
    final AddAvisitingCardActivity activity;

    ResendCountdownHandler(AddAvisitingCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Example: from 3, the next ticks show "(2秒)" and then "(1秒)". The tick after that
                // reaches 0, cancels countdownTimer, re-enables the layout and shows the resend
                // text.
                activity.countdownSeconds--;
                if (activity.countdownSeconds == 0) {
                    activity.countdownTimer.cancel();
                    activity.getCaptchaLayout.setEnabled(true);
                    activity.captchaText.setText("重新发送");
                } else {
                    activity.captchaText.setText("(" + activity.countdownSeconds + "秒)");
                    activity.getCaptchaLayout.setEnabled(false);
                }
                break;

            // Messages with any other what value are ignored.
            default:
                break;
        }
    }
}

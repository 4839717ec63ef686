/*
 * Handler that drives the visible countdown of a UserRegistersActivity: each message with what
 * equal to 1 takes one from countdownSeconds and relabels the resend control, and other messages
 * are ignored.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */

class RegistersCountdownHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.countdownSeconds--;
                // For example, from 3 a message gives 2 and shows "(2秒)" with the control
                // disabled; the message that reaches 0 cancels countdownTimer, re-enables the
                // control and shows 重新发送.
                if (activity.countdownSeconds != 0) {
                    activity.captchaText.setText("(" + activity.countdownSeconds + "秒)");
                    activity.captchaLayout.setEnabled(false);
                } else {
                    activity.countdownTimer.cancel();
                    activity.captchaLayout.setEnabled(true);
                    activity.captchaText.setText("重新发送");
                }
                break;
            default:
                break;
        }
    }
    final UserRegistersActivity activity;
    RegistersCountdownHandler(UserRegistersActivity activity){
        this.activity=activity;
    }
}

package com.drarodor.cloud2.activity.personalcenter;

import android.os.CountDownTimer;

/**
 * 计时器
 */

class VerifyCountDownTimer extends CountDownTimer {
    @Override
    public void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setText("重新发送");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick keeps the button unclickable. onFinish makes it enabled and clickable again
        // and resets the label.
        activity.sendCodeButton.setClickable(false);
        // Integer division gives whole seconds, so 59999 ms shows 59.
        activity.sendCodeButton.setText("剩余时间（" + millisUntilFinished / 1000L + "秒）");
    }
    final UserVerifyActivity activity;

    VerifyCountDownTimer(UserVerifyActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }
}

/*
 * Counts down the registration captcha. Each message whose what is 1 decrements the activity's
 * countdownSeconds and shows the remaining seconds with the captcha layout disabled. At zero it
 * cancels countdownTimer, re-enables the layout and shows the resend label. Other message codes
 * are ignored.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.os.Handler;
import android.os.Message;

/**
 * 验证码倒计时Handler
 * 功能：处理验证码倒计时UI更新，倒计时结束后允许重新发送验证码
 */
class UserRegisterCaptchaHandler extends Handler {

    /** 宿主Activity引用 */
    final UserRegisterActivity activity;

    UserRegisterCaptchaHandler(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 倒计时减1
                activity.countdownSeconds--;
                // Only exactly zero stops the countdown. For example, a count of 1 becomes 0 and
                // the resend label appears.
                if (activity.countdownSeconds != 0) {
                    // 显示剩余秒数
                    activity.captchaText.setText("(" + activity.countdownSeconds + "秒)");
                    activity.captchaLayout.setEnabled(false);
                } else {
                    // 倒计时结束
                    activity.countdownTimer.cancel();
                    activity.captchaLayout.setEnabled(true);
                    activity.captchaText.setText("重新发送");
                }
                break;
        }
    }
}

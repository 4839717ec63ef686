/*
 * Click handler that requests a captcha for the phone-number change. It only does so when the
 * password and new phone are both filled in and the new phone differs from the one stored under
 * "phoneNumber" in AppPrefs.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 发送验证码按钮点击事件监听器
 * 功能：输入有效时，发送验证码
 */
class SendCaptchaClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UpdatePhoneNumberActivity activity;

    SendCaptchaClickListener(UpdatePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String newPhone = activity.phoneEdit.getText().toString().trim();
        // Because the default is null, the equality check below never matches when no number has
        // been stored.
        String currentPhone = AppPrefs.getString("phoneNumber", null);

        // 验证输入
        if (TextUtils.isEmpty(activity.passwordEdit.getText().toString())) {
            activity.alertMyDialog("请输入登录密码");
        } else if (TextUtils.isEmpty(newPhone)) {
            activity.alertMyDialog("请输入11位手机号码");
        } else if (newPhone.equals(currentPhone)) {
            activity.alertMyDialog("绑定的手机号码不能和当前的手机号码一致！");
        } else {
            // 标记已获取验证码并发送验证码
            activity.countdownRunning = true;
            activity.sendCaptcha();
        }
    }
}

/*
 * Click handler that reads the current password, new phone and captcha from
 * UpdatePhoneNumberActivity, validates them in a fixed order, and calls submitPhoneBinding only if
 * every check passes. The new phone and captcha are written into the activity's password and
 * captchaCode fields before validation, so they are kept even when a check fails.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.common.ValidateUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 提交手机号变更按钮点击事件监听器
 * 功能：验证输入信息，提交手机号绑定请求
 */
class SubmitPhoneChangeListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UpdatePhoneNumberActivity activity;

    SubmitPhoneChangeListener(UpdatePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String oldPassword = activity.passwordEdit.getText().toString().trim();

        // The activity's password field receives the new phone number. The response callback later
        // saves that same field under "phoneNumber".
        activity.password = activity.phoneEdit.getText().toString(); // 新手机号
        activity.captchaCode = activity.captchaEdit.getText().toString(); // 验证码

        // 验证输入是否有效
        if (validateInputs(activity.password, activity.captchaCode, oldPassword)) {
            activity.submitPhoneBinding();
        }
    }

    /**
     * 验证输入数据
     * @param newPhone 新手机号
     * @param captcha 验证码
     * @param oldPassword 原密码
     * @return 是否所有验证通过
     */
    private boolean validateInputs(String newPhone, String captcha, String oldPassword) {
        // The checks stop at the first failure and show one alert. In order: the password is
        // present, it equals the stored "password" value, the phone is non-blank, the phone passes
        // the format check, a captcha was requested, and the captcha is non-blank.
        if (TextUtils.isEmpty(oldPassword)) {
            activity.alertMyDialog("请输入6-12位密码");
            return false;
        }

        if (!oldPassword.equals(AppPrefs.getString("password", ""))) {
            activity.alertMyDialog("请输入正确的密码");
            return false;
        }

        if ((newPhone == null || "".equals(newPhone.trim()))) {
            activity.alertMyDialog("请输入11位手机号码");
            return false;
        }

        if (!ValidateUtils.isValidPhone(newPhone)) {
            activity.alertMyDialog("您输入的不是有效的手机号");
            return false;
        }

        if (!activity.countdownRunning) {
            activity.alertMyDialog("请点击获取验证码");
            return false;
        }

        if ((captcha == null || "".equals(captcha.trim()))) {
            activity.alertMyDialog("请输入验证码");
            return false;
        }

        return true;
    }
}

/*
 * Captcha request handler for registration. It checks the ID-card field and then the phone field,
 * each first for emptiness and then for format, and shows one alert for the first failure. Only
 * when all four checks pass does it set agreed and call requestCaptcha.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.ValidateUtils;

/**
 * 获取验证码按钮点击事件监听器
 * 功能：验证身份证号和手机号后获取验证码
 */
class UserRegisterSubmitListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserRegisterActivity activity;

    UserRegisterSubmitListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each field is trimmed before every check, so leading or trailing spaces never cause a
        // format failure.
        if (StringUtils.isEmpty(activity.idCardEdit.getText().toString().trim())) {
            activity.alertMyDialog("请输入用户名");
        } else if (!ValidateUtils.isValidIdCard(activity.idCardEdit.getText().toString().trim())) {
            activity.alertMyDialog("您输入的不是有效的身份证号");
        } else if (StringUtils.isEmpty(activity.phoneEdit.getText().toString().trim())) {
            activity.alertMyDialog("请输入11位手机号码");
        } else if (!ValidateUtils.isValidPhone(activity.phoneEdit.getText().toString().trim())) {
            activity.alertMyDialog("请输入有效的手机号");
        } else {
            activity.agreed = true;
            activity.requestCaptcha();
        }
    }
}

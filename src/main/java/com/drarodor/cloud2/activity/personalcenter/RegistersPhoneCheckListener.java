/*
 * Checks the phone field of a UserRegistersActivity before asking for a verification code. A valid
 * phone sets captchaVerified, which RegistersSubmitListener requires. It then refreshes the
 * register button from isFormValid and calls requestCaptcha.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.ValidateUtils;

/**
 * 点击检查手机号 发送验证码
 */

class RegistersPhoneCheckListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        String idCard = activity.idCardEdit.getText().toString();   //身份证号码
        String localPhoneNumber = activity.phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(idCard) && StringUtils.isEmpty(localPhoneNumber)) {
            activity.alertMyDialog("请输入正确的用户名和手机号码");
        }

        // An empty phone, or one failing isValidPhone, stops here with its own message, so no
        // captcha is requested.
        if (TextUtils.isEmpty(localPhoneNumber)) {
            activity.alertMyDialog("请输入手机号码");
        } else if (!ValidateUtils.isValidPhone(localPhoneNumber = activity.phoneEdit.getText().toString().trim())) {
            activity.alertMyDialog("请输入11位手机号码");

        } else {

            activity.captchaVerified = true;
            if (activity.isFormValid()) {
                activity.registerButton.setBackgroundResource(R.drawable.login_btn_green_select);
                activity.registerButton.setEnabled(true);
            } else {
                activity.registerButton.setBackgroundResource(R.drawable.register_btn_gray_select);
                activity.registerButton.setEnabled(false);
            }
            activity.requestCaptcha();
        }

    }
    final UserRegistersActivity activity;
    RegistersPhoneCheckListener(UserRegistersActivity activity){
        this.activity=activity;
    }
}

/*
 * Focus listener for UpdatePhoneNumberActivity. Whenever its view gains focus, it checks the
 * password field first and then the phone field, and shows an alert for the first one that is
 * empty. Losing focus does nothing.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;

/**
 * 输入框焦点变化监听器
 * 功能：当输入框获得焦点时，验证是否已输入密码和手机号
 */
class PhoneNumberFocusValidator implements View.OnFocusChangeListener {

    /** 宿主Activity引用 */
    final UpdatePhoneNumberActivity activity;

    PhoneNumberFocusValidator(UpdatePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            String password = activity.passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                activity.alertMyDialog("请输入登录密码");
            } else {
                // The phone is checked only once a password exists, so at most one dialog appears
                // each time focus is gained.
                String phone = activity.phoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    activity.alertMyDialog("请输入11位手机号码");
                }
            }
        }
    }
}

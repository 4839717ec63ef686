/*
 * Focus listener for UpdatePhoneNumberActivity that shows an alert when its view gains focus while
 * the password field is still empty. It does not check the phone field and ignores focus loss.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;

/**
 * 输入框焦点变化监听器
 * 功能：当输入框获得焦点时，验证是否已输入密码
 */
class PhoneNumberPasswordFocusListener implements View.OnFocusChangeListener {

    /** 宿主Activity引用 */
    final UpdatePhoneNumberActivity activity;

    PhoneNumberPasswordFocusListener(UpdatePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            String password = activity.passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                activity.alertMyDialog("请输入登录密码");
            }
        }
    }
}

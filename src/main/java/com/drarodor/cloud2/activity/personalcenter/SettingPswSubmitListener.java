/*
 * Validates SettingPswActivity's two password fields. Only when every check passes does it hand
 * the untrimmed password to resetPassword.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.common.ValidateUtils;

class SettingPswSubmitListener implements View.OnClickListener {
    private final SettingPswActivity activity;

    SettingPswSubmitListener(SettingPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordEdit.getText().toString();
        String confirm = activity.confirmEdit.getText().toString();
        if (validateInputs(password, confirm)) {
            activity.resetPassword(password);
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and stops: password present,
     * trimmed length 6 to 12, confirmation present, both accepted by ValidateUtils, then exact
     * equality. Equality compares the untrimmed strings. For example, "abcdef " and "abcdef" pass
     * the length check but are reported as not matching.
     */
    private boolean validateInputs(String password, String confirm) {
        boolean flag = false;
        if (password == null || "".equals(password.trim())) {
            activity.alertMyDialog("请输入密码");
        } else {
            if (password.trim().length() >= 6 && password.trim().length() <= 12) {
                if (confirm == null || "".equals(confirm.trim())) {
                    activity.alertMyDialog("请输入确认密码");
                } else {
                    if (ValidateUtils.isInvalid(password.trim()) || ValidateUtils.isInvalid(confirm.trim())) {
                        activity.alertMyDialog("请输入有效的密码");
                    } else {
                        if (!password.equals(confirm)) {
                            activity.alertMyDialog("两次输入的密码不一致");
                        } else {
                            flag = true;
                        }
                    }
                }
            } else {
                activity.alertMyDialog("请输入6-12位密码");
            }
        }
        return flag;
    }
}

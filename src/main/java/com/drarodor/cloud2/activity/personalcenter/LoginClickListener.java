/*
 * Checks the login form on click. It first hides the keyboard, then shows a dialog for a blank
 * username ("Please enter username") or a blank password ("Please enter password"). Because values
 * are trimmed, input made only of spaces also counts as blank. When both fields are filled, it
 * calls LoginActivity.login with request id 1.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String userName = activity.usernameInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        activity.hideKeyboard();
        if (userName == null || "".equals(userName.trim())) {
            activity.alertMyDialog("请输入用户名");
            return;
        }
        if (password == null || "".equals(password.trim())) {
            activity.alertMyDialog("请输入密码");
        } else {
            activity.login(userName, password, "正在登录中...", 1);
        }
    }
}

package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * The clear icon of the login form: empties user name and password and puts the cursor back in
 * the user name.
 */
class LoginRefreshCallbackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRefreshCallbackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.usernameInput.setText("");
        activity.passwordInput.setText("");
        activity.focusUsernameInput();
    }
}

package com.drarodor.cloud2.activity.personalcenter;

import android.text.Editable;

/**
 * On the register form it runs the form check of CardTextWatcher; on the login screen it shows
 * the clear button only while a user name is typed.
 */
class UsernameTextWatcher extends CardTextWatcher {
    final LoginActivity login;

    UsernameTextWatcher(UserRegistersActivity activity) {
        super(activity);
        login = null;
    }

    UsernameTextWatcher(LoginActivity activity) {
        super(null);
        login = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (login != null) {
            login.updateClearButton();
        } else {
            super.afterTextChanged(s);
        }
    }
}

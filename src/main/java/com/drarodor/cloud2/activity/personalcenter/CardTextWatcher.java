package com.drarodor.cloud2.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarodor.cloud2.R;

/**
 * Watches a field of the register form: after each change the register button turns green and
 * enabled when the whole form is valid, grey and disabled otherwise.
 */
class CardTextWatcher implements TextWatcher {
    final UserRegistersActivity activity;

    CardTextWatcher(UserRegistersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean valid = activity.isFormValid();
        activity.registerButton.setBackgroundResource(valid ? R.drawable.login_btn_green_select : R.drawable.register_btn_gray_select);
        activity.registerButton.setEnabled(valid);
    }
}

package com.drarodor.cloud2.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Submits the verification as soon as the six-digit SMS code is complete; the verify button
 * itself does nothing.
 */
class VerifyCodeTextWatcher implements TextWatcher {
    final UserVerifyActivity activity;

    VerifyCodeTextWatcher(UserVerifyActivity activity) {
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
        if (s.length() == 6) {
            activity.submitVerifyCode();
        }
    }
}

package com.drarodor.cloud2.activity.personalcenter;

/**
 * Same form check as CardTextWatcher, on another field of the register form.
 */
class PasswordTextWatcher extends CardTextWatcher {
    PasswordTextWatcher(UserRegistersActivity activity) {
        super(activity);
    }
}

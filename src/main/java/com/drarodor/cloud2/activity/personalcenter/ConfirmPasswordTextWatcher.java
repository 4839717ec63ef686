package com.drarodor.cloud2.activity.personalcenter;

/**
 * Same form check as CardTextWatcher, on another field of the register form.
 */
class ConfirmPasswordTextWatcher extends CardTextWatcher {
    ConfirmPasswordTextWatcher(UserRegistersActivity activity) {
        super(activity);
    }
}

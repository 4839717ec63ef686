package com.drarodor.cloud2.activity.personalcenter;

/**
 * Same form check as CardTextWatcher, on another field of the register form.
 */
class PhoneTextWatcher extends CardTextWatcher {
    PhoneTextWatcher(UserRegistersActivity activity) {
        super(activity);
    }
}

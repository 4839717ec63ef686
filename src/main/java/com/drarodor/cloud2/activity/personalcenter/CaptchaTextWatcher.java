package com.drarodor.cloud2.activity.personalcenter;

/**
 * Same form check as CardTextWatcher, on another field of the register form.
 */
class CaptchaTextWatcher extends CardTextWatcher {
    CaptchaTextWatcher(UserRegistersActivity activity) {
        super(activity);
    }
}

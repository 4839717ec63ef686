/*
 * TimerTask that asks the input method manager to show the soft keyboard for the phone field and
 * then for the captcha field of a UserRegisterActivity; each request is skipped when
 * getSystemService returns null.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘
 */

class RegisterShowKeyboardTask extends TimerTask {
    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.phoneEdit.getContext().getSystemService(
                Service.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(activity.phoneEdit, 0);
        }
        InputMethodManager pswManager = (InputMethodManager) activity.captchaEdit.getContext().getSystemService(
                Service.INPUT_METHOD_SERVICE);
        if (pswManager != null) {
            pswManager.showSoftInput(activity.captchaEdit, 0);
        }
    }
    final UserRegisterActivity activity;
    RegisterShowKeyboardTask(UserRegisterActivity activity){
        this.activity=activity;
    }
}

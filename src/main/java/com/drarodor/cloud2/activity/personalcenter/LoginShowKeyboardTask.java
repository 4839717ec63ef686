/*
 * TimerTask that shows the soft keyboard for LoginActivity's usernameInput, and skips the call
 * when the InputMethodManager is null. It runs on the Timer's thread.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class LoginShowKeyboardTask extends TimerTask {
    final LoginActivity activity;

    LoginShowKeyboardTask(LoginActivity activity) {
        this.activity = activity;
    }

    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.usernameInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
            inputManager.showSoftInput(activity.usernameInput, 0);
    }
}

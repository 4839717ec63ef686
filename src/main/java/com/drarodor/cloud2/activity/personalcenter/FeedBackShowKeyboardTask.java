/*
 * TimerTask that asks the InputMethodManager to show the soft keyboard for FeedBackActivity's
 * contentEdit, and skips the call when the service is null. A java.util.Timer runs it on the
 * Timer's own thread.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class FeedBackShowKeyboardTask extends TimerTask {
    final FeedBackActivity activity;

    FeedBackShowKeyboardTask(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.contentEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
            inputManager.showSoftInput(activity.contentEdit, 0);
    }
}

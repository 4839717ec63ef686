/*
 * Shows the soft keyboard for the physical examination search box when the Timer fires. The lookup
 * goes through the input view's context, and nothing happens if the input method service is
 * unavailable.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘
 */
class PhysicalExaminationShowKeyboardTask extends TimerTask {
    private final SearchPhysicalExaminationActivity activity;

    PhysicalExaminationShowKeyboardTask(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.searchInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(activity.searchInput, 0);
        }
    }
}

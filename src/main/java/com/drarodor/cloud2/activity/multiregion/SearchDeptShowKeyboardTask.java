/*
 * Timer task that asks the input method manager to show the soft keyboard for the department
 * search field; if the system service lookup yields null, nothing happens.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SearchDeptShowKeyboardTask extends TimerTask {
    final SearchDeptByAreaHosActivity activity;

    SearchDeptShowKeyboardTask(SearchDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMgr = (InputMethodManager)(activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMgr != null)
            inputMgr.showSoftInput(activity.searchEdit, 0);
    }
}

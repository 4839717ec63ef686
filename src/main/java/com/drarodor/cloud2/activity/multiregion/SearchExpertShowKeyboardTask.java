/*
 * Timer task that requests the soft keyboard for the expert search field through the input method
 * manager; it does nothing when the system service lookup returns null.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SearchExpertShowKeyboardTask extends TimerTask {
    final SearchExpertActivity activity;

    SearchExpertShowKeyboardTask(SearchExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMgr = (InputMethodManager)(activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (inputMgr != null)
            inputMgr.showSoftInput(activity.searchEdit, 0);
    }
}

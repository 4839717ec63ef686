/*
 * Back button of the check list screen; finishing the activity returns to the previous screen
 * without setting a result.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class CheckListInfoBackListener implements View.OnClickListener {
    CheckListInfoBackListener(CheckListInfoActivity activity) { this.activity = activity; }
    final CheckListInfoActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

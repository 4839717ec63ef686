/*
 * Closes the check report screen when its close control is clicked, returning to whichever screen
 * opened it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class CheckReportCloseListener implements View.OnClickListener {
    CheckReportCloseListener(CheckReportActivity activity) { this.activity = activity; }
    final CheckReportActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

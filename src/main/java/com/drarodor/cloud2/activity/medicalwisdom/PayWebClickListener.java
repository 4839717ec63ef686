/*
 * Passes a click on to ToPayWebActivity.onExitRequested(), so the activity decides how to exit.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PayWebClickListener implements View.OnClickListener {
    final ToPayWebActivity activity;
    PayWebClickListener(ToPayWebActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        activity.onExitRequested();
    }
}

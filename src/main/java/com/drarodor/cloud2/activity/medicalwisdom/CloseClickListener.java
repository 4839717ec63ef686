/*
 * Closes the leave-message screen when its view is clicked, by finishing the activity with no
 * other cleanup.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LeaveMessageActivity activity;

    CloseClickListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

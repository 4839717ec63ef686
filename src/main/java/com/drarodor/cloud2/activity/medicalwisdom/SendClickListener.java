/*
 * Forwards a click on the send view to the leave-message activity's submitMessages, with no checks
 * of its own.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final LeaveMessageActivity activity;

    SendClickListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitMessages();
    }
}

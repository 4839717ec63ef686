/*
 * Close handler for the appointment notice screen. A click finishes the activity and does nothing
 * more.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class YuyueNoticeCloseClickListener implements View.OnClickListener {

    final YuyueNoticeActivity activity;

    YuyueNoticeCloseClickListener(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

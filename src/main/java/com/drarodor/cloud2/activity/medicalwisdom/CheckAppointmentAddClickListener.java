/*
 * Shows a short toast and opens the screen for adding an appointment manually, using request code
 * 63 so the list activity can recognize the result.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class CheckAppointmentAddClickListener implements View.OnClickListener {
    CheckAppointmentAddClickListener(CheckAppointmentListActivity activity) { this.activity = activity; }
    final CheckAppointmentListActivity activity;
    @Override
    public void onClick(View v) {
        activity.showQuickToast("手动添加预约");
        Intent intent = new Intent(activity, AddCheckAppointmentActivity.class);
        activity.startActivityForResult(intent, 63);
    }
}

/*
 * Opens the appointment detail screen with request code 61 when a list row is tapped, after
 * showing a toast that names the row position.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CheckAppointmentItemClickListener implements AdapterView.OnItemClickListener {
    CheckAppointmentItemClickListener(CheckAppointmentListActivity activity) { this.activity = activity; }
    final CheckAppointmentListActivity activity;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position is zero-based, so tapping the first row shows 第0个.
        activity.showQuickToast("检查预约列表第" + position + "个");
        Intent intent = new Intent(activity, CheckAppointmentDetailActivity.class);
        activity.startActivityForResult(intent, 61);
    }
}

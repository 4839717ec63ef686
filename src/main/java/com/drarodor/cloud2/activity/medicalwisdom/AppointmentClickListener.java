/*
 * Opens YuyueNoticeActivity for the doctor shown in SpecialDoctorInfoActivity, passing the
 * doctor's id and name as intent extras.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class AppointmentClickListener implements View.OnClickListener {
    final SpecialDoctorInfoActivity activity;
    AppointmentClickListener(SpecialDoctorInfoActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        Intent intent = new Intent(activity, YuyueNoticeActivity.class);
        intent.putExtra("docId", activity.docId);
        intent.putExtra("docName", activity.docName);
        // Tags the launch with its origin under the "fromWhere" key.
        intent.putExtra("fromWhere", "specialDoc");
        activity.startActivity(intent);
    }
}

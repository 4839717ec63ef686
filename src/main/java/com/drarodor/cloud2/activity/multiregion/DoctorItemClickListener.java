/*
 * Opens the doctor detail screen for a tapped row. It copies six values from the tapped ClinicInfo
 * into AppPrefs, then starts SpecialDoctorInfoActivity with the button flag and title chosen by
 * the activity's fromTriage flag.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.ClinicInfo;
import com.drarodor.cloud2.activity.medicalwisdom.SpecialDoctorInfoActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {

    final ExpertIntroductionActivity activity;

    DoctorItemClickListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes doctors directly, with no header offset.
        ClinicInfo item = (ClinicInfo) activity.doctors.get(position);
        // The preferences are written before the intent starts, so the detail screen can read them
        // under these keys. The keys pair with the getters exactly as written here.
        AppPrefs.putString("hosId", item.getStatus());
        AppPrefs.putString("docId", item.getPhone());
        AppPrefs.putString("doctorname", item.getEmail());
        AppPrefs.putString("hosAliasName", item.getRemark());
        AppPrefs.putString("deptid", item.getClinicCode());
        AppPrefs.putString("departName", item.getClinicName());
        Intent intent = new Intent(activity, SpecialDoctorInfoActivity.class);
        // Coming from triage shows the register button and uses the appointment title; any other
        // path hides the button.
        if (activity.fromTriage) {
            intent.putExtra("isShowRegisterBtn", true);
            intent.putExtra("activityTitle", "预约医生");
        } else {
            intent.putExtra("isShowRegisterBtn", false);
            intent.putExtra("activityTitle", "专家介绍");
        }
        activity.startActivity(intent);
    }
}

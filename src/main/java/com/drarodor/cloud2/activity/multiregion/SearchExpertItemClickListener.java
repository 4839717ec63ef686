/*
 * Opens the doctor detail screen for a tapped search result, after copying the doctor's
 * identifiers and names into shared preferences.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.ClinicInfo;
import com.drarodor.cloud2.activity.medicalwisdom.SpecialDoctorInfoActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class SearchExpertItemClickListener implements AdapterView.OnItemClickListener {
    final SearchExpertActivity activity;

    SearchExpertItemClickListener(SearchExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // ClinicInfo carries doctor data under reused field names, as filled by
        // SearchExpertResponseCallback: status is hosId, phone is docId, email is docName, remark
        // is hosName, clinicCode is deptId and clinicName is deptName.
        ClinicInfo clinicInfo = (ClinicInfo) activity.doctors.get(position);
        AppPrefs.putString("hosId", clinicInfo.getStatus());
        AppPrefs.putString("docId", clinicInfo.getPhone());
        AppPrefs.putString("doctorname", clinicInfo.getEmail());
        AppPrefs.putString("hosAliasName", clinicInfo.getRemark());
        AppPrefs.putString("deptid", clinicInfo.getClinicCode());
        AppPrefs.putString("departName", clinicInfo.getClinicName());
        Intent intent = new Intent(activity, SpecialDoctorInfoActivity.class);
        // Coming from triage shows the register button with a booking title; otherwise the screen
        // opens as an expert introduction without the button.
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

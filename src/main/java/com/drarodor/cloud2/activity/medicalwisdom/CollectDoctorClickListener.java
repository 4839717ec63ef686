/*
 * Toggles the favourite state of the doctor in SpecialDoctorInfoActivity. A user who is not logged
 * in is sent to LoginActivity instead, after function code "0006" is saved.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class CollectDoctorClickListener implements View.OnClickListener {
    final SpecialDoctorInfoActivity activity;
    CollectDoctorClickListener(SpecialDoctorInfoActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        if (!activity.isLogin()) {
            AppPrefs.saveFunctionCode("0000", "0006");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }else{
            // The button's tag holds the current state: "add" collects the doctor and any other
            // tag cancels. DoctorInfoResponseListener flips the tag after each successful reply.
            if (activity.collectButton.getTag().equals("add")) {
               activity.collectDoctor();
            } else {
                //取消收藏
               activity.cancelCollection();
            }
        }
    }
}

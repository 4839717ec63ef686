/*
 * Sends the user from the add-visit screen to the login screen when any dialog button is pressed.
 * The add-visit activity is finished right after login starts, so going back from login does not
 * return to it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {

    LoginRedirectListener(AddVisitPatientActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // 点击确定,登录页
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final AddVisitPatientActivity activity;
}

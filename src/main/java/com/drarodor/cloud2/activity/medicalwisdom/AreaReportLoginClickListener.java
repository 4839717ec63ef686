/*
 * Sends the user from SingleHosAutoHomeActivity to LoginActivity. It first stores function code
 * "0005" under "0000" through AppPrefs, then passes the given title as "activityNextTitle".
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 登录点击
 */
class AreaReportLoginClickListener implements View.OnClickListener {
    final SingleHosAutoHomeActivity activity;
    final String nextTitle;
    AreaReportLoginClickListener(SingleHosAutoHomeActivity SingleHosAutoHomeActivity,String s) {this.activity = SingleHosAutoHomeActivity; nextTitle = s;}

    public void onClick(View v) {
        // This code is the only difference between this listener and the appointment and consult
        // login listeners.
        AppPrefs.saveFunctionCode("0000", "0005");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("activityNextTitle", nextTitle);
        activity.startActivity(intent);
    }
}

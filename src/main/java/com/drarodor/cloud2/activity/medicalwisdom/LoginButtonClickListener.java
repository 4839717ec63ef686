/*
 * Opens LoginActivity from SingleHosAutoHomeActivity after saving function code "1008" under
 * "0000". Unlike the other login listeners here, it passes no next-title extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class LoginButtonClickListener implements View.OnClickListener {
    final SingleHosAutoHomeActivity activity;
    LoginButtonClickListener(SingleHosAutoHomeActivity SingleHosAutoHomeActivity) {this.activity = SingleHosAutoHomeActivity;}
    public void onClick(View v) {
        AppPrefs.saveFunctionCode("0000", "1008");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);

    }
}

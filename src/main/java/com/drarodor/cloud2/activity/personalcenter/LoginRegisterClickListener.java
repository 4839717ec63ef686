/*
 * Opens UserRegistersActivity for registration. Before starting it, the listener writes title,
 * turnFlag "0" and isAccept false into AppPrefs. These values travel through AppPrefs, and the
 * intent itself carries no extras.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, UserRegistersActivity.class);
        AppPrefs.putString("title", "注册");
        AppPrefs.putString("turnFlag", "0");
        AppPrefs.putBoolean("isAccept",false);
        activity.startActivity(intent);
    }

}

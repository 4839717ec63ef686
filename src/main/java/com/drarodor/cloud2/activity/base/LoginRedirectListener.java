/*
 * Click handler for the dialog built by BaseActivity.dialogLogin: it writes a fixed AppPrefs
 * entry, then starts LoginActivity from the owning activity, which stays open.
 */
package com.drarodor.cloud2.activity.base;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class LoginRedirectListener implements View.OnClickListener {
    final BaseActivity activity;

    LoginRedirectListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("0000", "0001");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Opens UserRegisterActivity for a password reset. Before starting it, the title "重置密码" (Reset
 * password) is written to AppPrefs under the key "title" rather than passed as an intent extra.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserRegisterActivity.class);
        AppPrefs.putString("title", "重置密码");
        activity.startActivity(intent);
    }
}

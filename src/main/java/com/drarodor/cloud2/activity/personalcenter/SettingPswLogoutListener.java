/*
 * Click handler that writes a fixed value under a fixed preference key and clears the stored
 * psnId. It then opens LoginActivity and finishes the current screen.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

class SettingPswLogoutListener implements View.OnClickListener {
    private final SettingPswActivity activity;

    SettingPswLogoutListener(SettingPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("0000", "0001");
        AppPrefs.putString("psnId", null);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}

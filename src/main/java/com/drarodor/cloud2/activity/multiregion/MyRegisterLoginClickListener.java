/*
 * Login entry point on the area home screen. It saves "1007" under the preference key "0000", then
 * starts LoginActivity without extras.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class MyRegisterLoginClickListener implements View.OnClickListener {

    final JyzdAreaHomeActivity activity;

    MyRegisterLoginClickListener(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Stored before the launch, so the value is in place when the login screen opens.
        AppPrefs.putString("0000", "1007");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}

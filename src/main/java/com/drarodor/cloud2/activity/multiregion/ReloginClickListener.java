/*
 * Opens LoginActivity from the area home screen after storing "1010" under the preference key
 * "0000".
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class ReloginClickListener implements View.OnClickListener {

    ReloginClickListener(JyzdAreaHomeActivity me) {
        activity = me;
    }

    final JyzdAreaHomeActivity activity;

    @Override
    public void onClick(View v) {
        // This value is unique among this package's login listeners and is saved before the
        // launch.
        AppPrefs.putString("0000", "1010");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}

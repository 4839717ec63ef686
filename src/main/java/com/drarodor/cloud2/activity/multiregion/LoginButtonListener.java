/*
 * Opens LoginActivity from the area home screen after storing "1016" under the preference key
 * "0000".
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class LoginButtonListener implements View.OnClickListener {

    final JyzdAreaHomeActivity activity;

    LoginButtonListener(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Each login listener in this package stores a different value under this key before
        // launching.
        AppPrefs.putString("0000", "1016");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}

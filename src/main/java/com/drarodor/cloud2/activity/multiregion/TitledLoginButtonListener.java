/*
 * Login button handler that stores "1009" under the preference key "0000", then opens
 * LoginActivity and passes the title given at construction as "activityNextTitle".
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class TitledLoginButtonListener implements View.OnClickListener {

    final JyzdAreaHomeActivity activity;
    final String title;

    TitledLoginButtonListener(JyzdAreaHomeActivity act, String t) {
        this.activity = act;
        this.title = t;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("0000", "1009");
        Intent intent = new Intent(this.activity, LoginActivity.class);
        // The title is fixed when the listener is built and is not read again from any view.
        intent.putExtra("activityNextTitle", this.title);
        this.activity.startActivity(intent);
    }
}

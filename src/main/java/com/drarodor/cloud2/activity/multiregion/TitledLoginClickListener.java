/*
 * Saves "1005" under the preference key "0000" and opens LoginActivity, passing the constructor's
 * title in the "activityNextTitle" extra.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

class TitledLoginClickListener implements View.OnClickListener {

    final JyzdAreaHomeActivity activity;
    final String title;

    TitledLoginClickListener(JyzdAreaHomeActivity act, String t) {
        this.activity = act;
        this.title = t;
    }

    @Override
    public void onClick(View v) {
        // Each login listener here writes its own value under this key, always before starting the
        // screen.
        AppPrefs.putString("0000", "1005");
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.putExtra("activityNextTitle", this.title);
        this.activity.startActivity(intent);
    }
}

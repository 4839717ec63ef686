/*
 * Click handler that writes a fixed value under a fixed preference key and then opens
 * LoginActivity from MyServiceActivity.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

class MyServiceLoginClickListener implements View.OnClickListener {
    private final MyServiceActivity activity;

    MyServiceLoginClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The value is stored before startActivity, so it is already in place when the login
        // screen opens.
        AppPrefs.putString("0000", "0006");
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}

/*
 * Button listener for the already-registered dialog built by RegistersResponseHandler. It reaches
 * the activity through that handler, stores "0001" under the "0000" preference key, opens
 * LoginActivity and finishes the registration screen.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 点击登陆
 */

class RegistersLoginClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent login = new Intent(listener. activity, LoginActivity.class);

        AppPrefs.putString("0000", "0001");
        listener. activity.startActivity(login);
        listener. activity.finish();

    }
    final RegistersResponseHandler listener;
    RegistersLoginClickListener(RegistersResponseHandler listener){
        this.listener=listener;
    }
}

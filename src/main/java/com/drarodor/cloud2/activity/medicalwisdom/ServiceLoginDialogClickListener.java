/*
 * Button handler of the login prompt. It writes a preference value, then opens LoginActivity for a
 * result, so the service activity receives the outcome in onActivityResult with request code 64.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;
import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 跳转登录界面
 * 
 */
class ServiceLoginDialogClickListener implements View.OnClickListener {
    
    final ServiceLoginCheckClickListener parent;
    
    ServiceLoginDialogClickListener(ServiceLoginCheckClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.putString("0000", "1017");
        // The activity is reached through the parent listener, which holds the only reference to
        // it.
        Intent intent = new Intent(parent.activity, LoginActivity.class);
        parent.activity.startActivityForResult(intent, 64);
    }
}

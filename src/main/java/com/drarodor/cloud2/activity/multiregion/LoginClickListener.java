/*
 * Click listener that opens LoginActivity from the health manager screen. The screen is not
 * finished, so it stays on the back stack beneath the login screen.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.LoginActivity;

class LoginClickListener implements android.view.View.OnClickListener {
    final HealthManagerActivity healthManager;

    LoginClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(healthManager, LoginActivity.class);
        healthManager.startActivity(intent);
    }
}

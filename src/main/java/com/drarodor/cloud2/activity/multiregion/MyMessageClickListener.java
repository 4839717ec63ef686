/*
 * Click listener that opens MyMessageActivity from the health manager screen. The screen is not
 * finished, so Back returns to it.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

class MyMessageClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    MyMessageClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(healthManager, MyMessageActivity.class);
        healthManager.startActivity(intent);
    }
}

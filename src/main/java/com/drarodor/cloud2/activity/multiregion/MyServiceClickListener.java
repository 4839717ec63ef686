/*
 * Click listener that opens MyServiceActivity from the health manager screen. The current screen
 * is not finished and stays beneath it on the back stack.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.personalcenter.MyServiceActivity;

class MyServiceClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    MyServiceClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(healthManager, MyServiceActivity.class);
        healthManager.startActivity(intent);
    }
}

/*
 * Click handler for the health manager screen. It opens AllergicHistoryActivity from the activity
 * passed at construction, using a plain intent with no extras or flags.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.AllergicHistoryActivity;

class AllergicHistoryClickListener implements View.OnClickListener {

    final HealthManagerActivity activity;

    AllergicHistoryClickListener(HealthManagerActivity me) {
        activity = me;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AllergicHistoryActivity.class);
        activity.startActivity(intent);
    }
}

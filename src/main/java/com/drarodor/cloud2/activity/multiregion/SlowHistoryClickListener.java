/*
 * Click listener that opens SlowHistoryActivity with FLAG_ACTIVITY_CLEAR_TOP. If an instance is
 * already in the task, the activities above it are closed rather than a second copy being stacked
 * on top.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.SlowHistoryActivity;

class SlowHistoryClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    SlowHistoryClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(healthManager, SlowHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        healthManager.startActivity(intent);
    }
}

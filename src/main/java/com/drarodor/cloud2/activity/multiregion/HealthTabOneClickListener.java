/*
 * Click listener for the first tab. It gives inspectEntry white text and the chosen background,
 * and gives checkEntry the default look. It then shows the health layout in place of the timeline
 * layout and asks the activity to reload health data through requestHealthData on each tap.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.R;

class HealthTabOneClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    HealthTabOneClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        healthManager.inspectEntry.setTextColor(healthManager.getResources().getColor(R
                .color.white));
        healthManager.checkEntry.setTextColor(healthManager.getResources().getColor(R.color
                .titlebar_bg));
        healthManager.inspectEntry.setBackgroundResource(R.drawable.tab_choosed);
        healthManager.checkEntry.setBackgroundResource(R.drawable.tab_default);
        healthManager.setViewVisiableBySynchronization(healthManager.healthLayout);
        healthManager.setViewGoneBySynchronization(healthManager.timelineLayout);
        healthManager.requestHealthData();
    }
}

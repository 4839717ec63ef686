/*
 * Click listener for the second tab. It gives checkEntry white text and the chosen background, and
 * gives inspectEntry the default look. It then shows the timeline layout in place of the health
 * layout and asks the activity to reload the visit history through requestCheckHistory on each
 * tap.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.R;

class HealthTabTwoClickListener implements View.OnClickListener {
    final HealthManagerActivity healthManager;

    HealthTabTwoClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        healthManager.checkEntry.setTextColor(healthManager.getResources().getColor(R.color
                .white));
        healthManager.inspectEntry.setTextColor(healthManager.getResources().getColor(R.color
                .titlebar_bg));
        healthManager.checkEntry.setBackgroundResource(R.drawable.tab_choosed);
        healthManager.inspectEntry.setBackgroundResource(R.drawable.tab_default);
        healthManager.setViewVisiableBySynchronization(healthManager.timelineLayout);
        healthManager.setViewGoneBySynchronization(healthManager.healthLayout);
        healthManager.requestCheckHistory();
    }
}

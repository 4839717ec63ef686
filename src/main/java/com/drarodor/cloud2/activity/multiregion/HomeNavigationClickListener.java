/*
 * Click listener that leaves the health manager screen for a home screen and finishes it. When
 * turnFrom is set, that value picks the target; otherwise the app configuration decides between
 * area and single hospital homes.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.SingleHosAutoHomeActivity;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.StringUtils;

class HomeNavigationClickListener implements View.OnClickListener {

    final HealthManagerActivity healthManager;

    HomeNavigationClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // A non-empty turnFrom other than single or area matches neither branch and leaves the
        // intent with no target class.
        if (StringUtils.isNotEmpty(healthManager.turnFrom)) {
            if ("single".equals(healthManager.turnFrom)) {
                if (AppConfig.isTestMode()) {
                    intent.setClass(healthManager, SingleHosAutoHomeActivity.class);
                } else {
                    intent.setClass(healthManager, HomepageActivityGrid.class);
                }
            } else if ("area".equals(healthManager.turnFrom)) {
                // Both area branches choose JyzdAreaHomeActivity when isDeptEmpty is true, and
                // both single branches choose by isTestMode. A change to one pairing must be
                // repeated in the other branch.
                if (AppConfig.isDeptEmpty()) {
                    intent.setClass(healthManager, JyzdAreaHomeActivity.class);
                } else {
                    intent.setClass(healthManager, AreaHomepageActivity.class);
                }
            }
        } else {
            if (AppConfig.isAreaHospital()) {
                if (AppConfig.isDeptEmpty()) {
                    intent.setClass(healthManager, JyzdAreaHomeActivity.class);
                } else {
                    intent.setClass(healthManager, AreaHomepageActivity.class);
                }
            } else {
                if (AppConfig.isTestMode()) {
                    intent.setClass(healthManager, SingleHosAutoHomeActivity.class);
                } else {
                    intent.setClass(healthManager, HomepageActivityGrid.class);
                }
            }
        }
        healthManager.startActivity(intent);
        // finish runs after startActivity, so this screen leaves the back stack and Back from the
        // home screen does not return here.
        healthManager.finish();
    }
}

/*
 * Sends the user from MyServiceActivity to a home screen, then finishes MyServiceActivity. A
 * non-empty activity.turnFrom chooses the home screen; otherwise AppConfig's area-hospital and
 * test-mode flags decide. Whenever an area home is chosen, isDeptEmpty picks between
 * JyzdAreaHomeActivity and AreaHomepageActivity.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.SingleHosAutoHomeActivity;
import com.drarodor.cloud2.activity.multiregion.AreaHomepageActivity;
import com.drarodor.cloud2.activity.multiregion.JyzdAreaHomeActivity;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;

class HomeNavigateClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    HomeNavigateClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // An explicit turnFrom takes precedence over the config flags. "single" picks
        // SingleHosAutoHomeActivity or HomepageActivityGrid by test mode, and "area" picks by
        // isDeptEmpty.
        if (StringUtils.isNotEmpty(activity.turnFrom)) {
            if ("single".equals(activity.turnFrom)) {
                if (AppConfig.isTestMode()) {
                    intent.setClass(activity, SingleHosAutoHomeActivity.class);
                } else {
                    intent.setClass(activity, HomepageActivityGrid.class);
                }
            } else if ("area".equals(activity.turnFrom)) {
                if (AppConfig.isDeptEmpty()) {
                    intent.setClass(activity, JyzdAreaHomeActivity.class);
                } else {
                    intent.setClass(activity, AreaHomepageActivity.class);
                }
            }
        } else if (AppConfig.isAreaHospital()) {
            if (AppConfig.isDeptEmpty()) {
                intent.setClass(activity, JyzdAreaHomeActivity.class);
            } else {
                intent.setClass(activity, AreaHomepageActivity.class);
            }
        } else if (AppConfig.isTestMode()) {
            intent.setClass(activity, SingleHosAutoHomeActivity.class);
        } else {
            intent.setClass(activity, HomepageActivityGrid.class);
        }
        // finish runs after startActivity, so MyServiceActivity is removed only once the home
        // screen has been launched.
        activity.startActivity(intent);
        activity.finish();
    }
}

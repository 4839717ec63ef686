/*
 * Sends the user from the message screen to a home screen, then finishes the message screen. The
 * activity's whereFrom value picks the home screen, or the app configuration does when whereFrom
 * is empty. Within each mode, test mode or an empty department setting picks an alternate home
 * class.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.SingleHosAutoHomeActivity;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.StringUtils;

class MessageHomeClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MessageHomeClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // An explicit whereFrom of "single" or "area" takes precedence over the app-wide area
        // flag, so a user who came from a single-hospital screen returns there even in an area
        // build.
        if (StringUtils.isNotEmpty(activity.whereFrom)) {
            if ("single".equals(activity.whereFrom)) {
                if (AppConfig.isTestMode()) {
                    intent.setClass(activity, SingleHosAutoHomeActivity.class);
                } else {
                    intent.setClass(activity, HomepageActivityGrid.class);
                }
            } else if ("area".equals(activity.whereFrom)) {
                if (AppConfig.isDeptEmpty()) {
                    intent.setClass(activity, JyzdAreaHomeActivity.class);
                } else {
                    intent.setClass(activity, AreaHomepageActivity.class);
                }
            }
        } else {
            if (AppConfig.isAreaHospital()) { // 区域版
                if (AppConfig.isDeptEmpty()) {
                    intent.setClass(activity, JyzdAreaHomeActivity.class);
                } else {
                    intent.setClass(activity, AreaHomepageActivity.class);
                }
            } else { // 单院版
                if (AppConfig.isTestMode()) {
                    intent.setClass(activity, SingleHosAutoHomeActivity.class);
                } else {
                    intent.setClass(activity, HomepageActivityGrid.class);
                }
            }
        }

        // Finishing after starting the home screen takes the message screen off the back stack, so
        // back from home does not return here.
        activity.startActivity(intent);
        activity.finish();
    }
}

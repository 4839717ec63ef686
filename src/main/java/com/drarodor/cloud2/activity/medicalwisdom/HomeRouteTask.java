/*
 * Picks the home screen, starts it and finishes MainActivity. A stored "type" of "3" selects an
 * area homepage; any other value selects a hospital homepage. When mode is "1", the target is
 * started directly with turnFrom "main" and FLAG_ACTIVITY_CLEAR_TOP. Otherwise LoadingActivity is
 * started, with forwardActivity naming the homepage it should open next.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.multiregion.AreaHomepageActivity;
import com.drarodor.cloud2.activity.multiregion.JyzdAreaHomeActivity;
import com.drarodor.cloud2.activity.personalcenter.LoadingActivity;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

class HomeRouteTask implements Runnable {

    final MainActivity activity;

    HomeRouteTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String homeType = AppPrefs.getString("type", "");
        if (StringUtils.isNotEmpty(homeType) && homeType.equals("3")) {
            Intent householdIntent = new Intent();
            if (StringUtils.isNotEmpty(activity.mode) && activity.mode.equals("1")) {
                // JyzdAreaHomeActivity is used when AppConfig.isDeptEmpty() is true; otherwise
                // AreaHomepageActivity is used.
                if (AppConfig.isDeptEmpty()) {
                    householdIntent.setClass(activity, JyzdAreaHomeActivity.class);
                } else {
                    householdIntent.setClass(activity, AreaHomepageActivity.class);
                }
                householdIntent.putExtra("turnFrom", "main");
                householdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                householdIntent.setClass(activity, LoadingActivity.class);
                householdIntent.putExtra("forwardActivity", "AreaHomepageActivity");
            }
            activity.startActivity(householdIntent);
            // Finishing removes MainActivity from the back stack, so Back from the homepage does
            // not return to it.
            activity.finish();
        } else {
            Intent homeIntent = new Intent();
            if (StringUtils.isNotEmpty(activity.mode) && activity.mode.equals("1")) {
                // In test mode SingleHosAutoHomeActivity replaces HomepageActivityGrid as the
                // direct target. The LoadingActivity path below still names HomepageActivityGrid.
                if (AppConfig.isTestMode()) {
                    homeIntent.setClass(activity, SingleHosAutoHomeActivity.class);
                } else {
                    homeIntent.setClass(activity, HomepageActivityGrid.class);
                }
                homeIntent.putExtra("turnFrom", "main");
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                homeIntent.setClass(activity, LoadingActivity.class);
                homeIntent.putExtra("forwardActivity", "HomepageActivityGrid");
            }
            activity.startActivity(homeIntent);
            activity.finish();
        }
    }
}

/*
 * Exit handler for AreaHomepageActivity. It clears the data cache, hospital info and token, stores
 * the exit time, closes this and all registered activities, then kills the process.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

class ExitClickListener implements View.OnClickListener {
    final AreaHomepageActivity activity;

    ExitClickListener(AreaHomepageActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        DataCache.clear();
        AppPrefs.clearHosInfo();
        AppPrefs.putBoolean("isFirst", false);
        AppPrefs.putString("exitTime", String.valueOf(System.currentTimeMillis()));
        AppPrefs.putString("token", null);
        // Every preference write comes before finishing, since System.exit leaves no later point
        // to run code.
        activity.finish();
        ActivityRegistry.getInstance().finishAllActivities();
        System.exit(0);
    }
}

/*
 * Click listener that logs out and ends the app. It clears cached data and hospital info, resets
 * isFirst, stores the exit time in milliseconds and nulls the token. It then finishes this screen
 * and every registered activity before exiting the process.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

class LogoutClickListener implements android.view.View.OnClickListener {
    final HealthManagerActivity healthManager;

    LogoutClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onClick(View v) {
        DataCache.clear();
        AppPrefs.clearHosInfo();
        AppPrefs.putBoolean("isFirst", false);
        AppPrefs.putString("exitTime", String.valueOf(System.currentTimeMillis()));
        AppPrefs.putString("token", null);
        healthManager.finish();
        ActivityRegistry.getInstance().finishAll();
        System.exit(0);
    }
}

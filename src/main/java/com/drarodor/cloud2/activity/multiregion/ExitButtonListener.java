/*
 * Exit button handler for JyzdAreaHomeActivity. It wipes cached data, stored hospital info and the
 * token, records the exit time, then closes every registered activity and ends the process.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

class ExitButtonListener implements View.OnClickListener {
    final JyzdAreaHomeActivity activity;

    ExitButtonListener(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        DataCache.clear();
        AppPrefs.clearHosInfo();
        AppPrefs.putBoolean("isFirst", false);
        AppPrefs.putString("exitTime", String.valueOf(System.currentTimeMillis()));
        AppPrefs.putString("token", null);
        // Preferences are written first because System.exit below ends the process right after the
        // activities close.
        activity.finish();
        ActivityRegistry.getInstance().finishAllActivities();
        System.exit(0);
    }
}

/*
 * Logs out and terminates the app on click. It clears DataCache and the hospital prefs, resets
 * isFirst, records the exit time in milliseconds, nulls the token, and finishes this activity. It
 * then calls ActivityRegistry.exitApp and finally System.exit(0), which ends the process.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

class LogoutClickListener implements View.OnClickListener {
    final MyServiceActivity activity;

    LogoutClickListener(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DataCache.clear();
        AppPrefs.clearHosInfo();
        AppPrefs.putBoolean("isFirst", false);
        AppPrefs.putString("exitTime", String.valueOf(System.currentTimeMillis()));
        AppPrefs.putString("token", null);
        activity.finish();
        ActivityRegistry.getInstance().exitApp();
        System.exit(0);
    }
}

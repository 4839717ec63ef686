/*
 * Logs out and ends the process on click. It clears the data cache and preferences, writes back
 * isFirst, exitTime and a null token, then finishes the registered activities and exits the VM.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

class HomeExitClickListener implements View.OnClickListener {
    private final SingleHosAutoHomeActivity activity;

    HomeExitClickListener(SingleHosAutoHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataCache.clear();
        // The clear runs first so that the values written after it survive.
        AppPrefs.clear();
        AppPrefs.putBoolean("isFirst", false);
        AppPrefs.putString("exitTime", String.valueOf(System.currentTimeMillis()));
        AppPrefs.putString("token", null);

        activity.finish();
        ActivityRegistry.getInstance().finishAll();
        System.exit(0);
    }
}

/*
 * Logs out and ends the app. It clears cached data and hospital info, records the exit time and
 * drops the stored token. It then closes this screen, calls ActivityRegistry's exitApp and
 * terminates the process.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

class MessageLogoutClickListener implements View.OnClickListener {
    final MyMessageActivity activity;

    MessageLogoutClickListener(MyMessageActivity activity) {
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
        // Called last, after all preference writes and activity closing have been issued, since
        // nothing runs after it.
        System.exit(0);
    }
}

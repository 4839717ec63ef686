/*
 * Runs at launch to restore the cached user into UserSession. If at least a day has passed since
 * the stored exit time, it switches the session to the cached hospital and clears the cache. It
 * then clears the isFirst preference on the first launch.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.UserSession;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

class LaunchCheckTask implements Runnable {

    final MainActivity activity;

    LaunchCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserSession.setUser(DataCache.getUser(), false);

        String exitTimeStr = AppPrefs.getString("exitTime", "");
        // exitTime stays 0 when the preference is missing or cannot be parsed. The elapsed time is
        // then far above one day, so the reset below runs.
        long exitTime = 0;
        if (!TextUtils.isEmpty(exitTimeStr)) {
            try {
                exitTime = Long.parseLong(exitTimeStr);
            } catch (Exception e) {
            }
        }
        long currTime = System.currentTimeMillis();
        LogUtils.info("登录时间=" + exitTime + " " + currTime);
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which fits in an int.
        if (currTime - exitTime >= 1000 * 60 * 60 * 24) {
            // The hospital is read from DataCache before clear() runs, since the cache is emptied
            // on the next line.
            UserSession.setUser(DataCache.getHospital(), false);
            DataCache.clear();
        }
        prepareFirstLaunch();
    }

    private void prepareFirstLaunch() {
        // isFirst defaults to true, so a missing preference counts as a first launch; it is then
        // stored as false and this block runs only once.
        boolean isFirst = AppPrefs.getBoolean("isFirst", true);
        if (isFirst) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            ComponentName cn = new ComponentName(activity.getPackageName(), activity.getPackageName() + ".activity.medicalwisdom.MainActivity");
            intent.setComponent(cn);
            AppPrefs.putBoolean("isFirst", false);
        }
    }
}

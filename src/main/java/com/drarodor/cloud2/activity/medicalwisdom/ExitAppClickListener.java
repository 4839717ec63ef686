/*
 * Exits the app on click. It clears cached data and stored hospital info, records the exit time,
 * clears the token, finishes the grid and every registered activity, and then ends the process.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.ActivityRegistry;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

/**
 * 退出应用的点击事件处理.
 *
 */
class ExitAppClickListener implements View.OnClickListener {

    final HomepageActivityGrid grid;

    ExitAppClickListener(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        DataCache.clear();
        AppPrefs.clearHosInfo();
        // isFirst is set to false on every exit, whatever its value was before.
        AppPrefs.putBoolean("isFirst", false);
        AppPrefs.putString("exitTime",
                String.valueOf(System.currentTimeMillis()));// 保存关闭时间
        AppPrefs.putString("token", null);
        grid.finish();
        ActivityRegistry.getInstance().finishAll();
        System.exit(0);
    }

}

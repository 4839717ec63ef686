/*
 * Handler that, for any message, moves the activity's viewPager to currentPage as read at handling
 * time.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.os.Handler;
import android.os.Message;

class ViewPagerHandler extends Handler {
    final JyzdAreaHomeActivity activity;

    ViewPagerHandler(JyzdAreaHomeActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.viewPager.setCurrentItem(activity.currentPage);
    }
}

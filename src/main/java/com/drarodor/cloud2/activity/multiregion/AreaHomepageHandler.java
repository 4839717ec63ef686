/*
 * Handler that, on any message, moves the activity's banner pager to the page index held in the
 * activity's bannerIndex field.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.os.Handler;
import android.os.Message;

class AreaHomepageHandler extends Handler {
    final AreaHomepageActivity activity;

    AreaHomepageHandler(AreaHomepageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.bannerPager.setCurrentItem(activity.bannerIndex);
    }
}

/*
 * Every message, whatever its content, moves the homepage view pager to grid.currentPage, read at
 * the time the message is handled.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Handler;
import android.os.Message;

/**
 * 切换页面处理器.
 *
 */
class PagerSwitchHandler extends Handler {

    final HomepageActivityGrid grid;

    PagerSwitchHandler(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void handleMessage(Message msg) {
        grid.viewPager.setCurrentItem(grid.currentPage);
    }

}

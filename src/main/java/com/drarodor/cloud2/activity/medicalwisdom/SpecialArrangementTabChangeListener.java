/*
 * Reloads SpecialArrangementActivity's data on every tab switch, whichever tab id is selected.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.TabHost;

/**
 * 监听tab改变事件
 */
class SpecialArrangementTabChangeListener implements TabHost.OnTabChangeListener {
    final SpecialArrangementActivity activity;
    SpecialArrangementTabChangeListener(SpecialArrangementActivity activity) {this.activity = activity;}

    @Override
    public void onTabChanged(String tabId) {
        activity.loadData();
    }
}

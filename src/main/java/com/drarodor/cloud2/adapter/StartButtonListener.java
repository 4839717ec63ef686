/*
 * On click, marks the first login as done and then opens the target activity, both through the
 * owning GuidePagerAdapter.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

class StartButtonListener implements View.OnClickListener {
    final GuidePagerAdapter guidePager;

    StartButtonListener(GuidePagerAdapter owner) {
        guidePager = owner;
    }

    @Override
    public void onClick(View v) {
        guidePager.markFirstLoginDone();
        guidePager.openTargetActivity();
    }
}

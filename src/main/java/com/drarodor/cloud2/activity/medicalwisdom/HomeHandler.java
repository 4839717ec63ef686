/*
 * Handler that moves the activity's viewPager to its currentPage on any message. The message is
 * ignored, so currentPage has to be set before sending.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
	private final SingleHosAutoHomeActivity activity;

	HomeHandler(SingleHosAutoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 此处可以更新UI
		activity.viewPager.setCurrentItem(activity.currentPage);
	}
}

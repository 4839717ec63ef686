/*
 * Runnable started on a new thread by startQqShare. It passes the activity's Tencent instance the
 * prepared bundle and a new QqShareListener.
 */
package com.drarodor.cloud2.wxapi;

import android.os.Bundle;

class QqShareRunnable implements Runnable {
	
	final WXEntryActivity activity;
	final Bundle bundle;
	
	QqShareRunnable(WXEntryActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}
	
	@Override
	public void run() {
		activity.tencent.shareToQQ(activity, bundle, new QqShareListener(this));
	}

}

/*
 * Runnable started on a new thread by startQzoneShare. It passes the activity's Tencent instance
 * the prepared bundle and a new QzoneShareListener.
 */
package com.drarodor.cloud2.wxapi;

import android.os.Bundle;

class QzoneShareRunnable implements Runnable {

	final WXEntryActivity activity;
	final Bundle bundle;
	
	QzoneShareRunnable(WXEntryActivity activity, Bundle bundle) {
		this.activity = activity;
		this.bundle = bundle;
	}
	
	@Override
	public void run() {
		activity.tencent.shareToQzone(activity,bundle,new QzoneShareListener(this)); 
	}
}

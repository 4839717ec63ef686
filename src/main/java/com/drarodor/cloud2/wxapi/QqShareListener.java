/*
 * Callback given to the QQ share call by QqShareRunnable. Each outcome only shows a long toast on
 * the runnable's activity: fixed text for cancel and complete, the error's text for a failure.
 */
package com.drarodor.cloud2.wxapi;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {

	final QqShareRunnable runnable;
	
	QqShareListener(QqShareRunnable runnable) {
		this.runnable = runnable;
	}
	
	@Override
	public void onCancel() {
		Toast.makeText(runnable.activity, "onCancel", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(UiError e) {
		Toast.makeText(runnable.activity, e.toString(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(runnable.activity, "complete", Toast.LENGTH_LONG).show();
	}
}

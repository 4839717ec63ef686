/*
 * Click handler that closes the share screen by finishing the activity it was built with.
 */
package com.drarodor.cloud2.wxapi;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final WXEntryActivity activity;
	
	CloseClickListener(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

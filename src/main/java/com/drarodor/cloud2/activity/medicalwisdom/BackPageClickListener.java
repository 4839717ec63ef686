/*
 * Jumps the activity's web view straight back to the first entry of its history when clicked,
 * instead of going back one page.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class BackPageClickListener implements View.OnClickListener {

	final JyzdHosWebActivity activity;

	BackPageClickListener(JyzdHosWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.webView.getUrl()!=null){
			// The step count is minus the current history index, so index 3 gives -3 and lands on
			// entry 0. Nothing happens while the current url contains index.htm.
			if (activity.webView.canGoBackOrForward(-activity.webView.copyBackForwardList().getCurrentIndex())&&!activity.webView.getUrl().contains("index.htm")) {
				activity.webView.goBackOrForward(-activity.webView.copyBackForwardList().getCurrentIndex());
			}
		}
	}
}

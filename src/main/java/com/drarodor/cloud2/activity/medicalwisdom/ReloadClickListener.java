/*
 * Click handler that passes every click to the web activity's goBackOrFinish. It keeps no state
 * beyond that activity reference.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 返回上一页，无上一页时关闭
 *
 */
class ReloadClickListener implements View.OnClickListener {

	final JyzdHosWebActivity activity;


	ReloadClickListener(JyzdHosWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Delegates going back to the activity.
		activity.goBackOrFinish();
	}
}

/*
 * Closes MyCallNumberActivity by calling finish on it when the attached view is clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 关闭窗体
 * 
 *
 */
class MyCallNumberCloseListener implements View.OnClickListener {

	final MyCallNumberActivity activity;

	MyCallNumberCloseListener(MyCallNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

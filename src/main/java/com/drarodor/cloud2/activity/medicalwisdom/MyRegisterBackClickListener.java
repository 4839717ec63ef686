/*
 * Back button handler for MyRegisterSingleActivity. A click delegates to the activity's goBack
 * method, so the back behavior lives there.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 挂号详情返回按钮点击监听器
 * 
 *
 */
class MyRegisterBackClickListener implements View.OnClickListener {

	final MyRegisterSingleActivity activity;

	MyRegisterBackClickListener(MyRegisterSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}

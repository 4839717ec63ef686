/*
 * Click handler that opens HomepageActivityGrid from MoreServiceActivity and then finishes that
 * activity, so pressing back on the grid does not return to it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

/**
 * 事件监听者：返回九宫格首页
 * 
 */
 class HomeGridClickListener implements View.OnClickListener {
	
	final MoreServiceActivity activity;

	HomeGridClickListener(MoreServiceActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, HomepageActivityGrid.class);
		activity.startActivity(intent);
		activity.finish();
	}

}

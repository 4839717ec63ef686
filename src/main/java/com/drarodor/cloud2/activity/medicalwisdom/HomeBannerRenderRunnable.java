/*
 * Rebuilds the home grid on run: it empties the activity's gridLayout and adds each tile from
 * activity.layouts, giving each one a click listener built with this runnable.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.RelativeLayout;

/**
 * 
 * 首页渲染任务
 * 
 */
class HomeBannerRenderRunnable implements Runnable {
	final SingleHosAutoHomeActivity activity;

	HomeBannerRenderRunnable(SingleHosAutoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// While layouts is null nothing is cleared, so the old tiles stay.
		if (activity.layouts != null) {
			activity.gridLayout.removeAllViews();
			for (RelativeLayout layout : activity.layouts) {
				layout.setOnClickListener(new FunctionTileClickListener(this));
				activity.gridLayout.addView(layout);
			}
		}
	}
}

/*
 * Gives GuidePagerAdapter a second click handler that, in the same order, marks the first login
 * done and then opens the target activity.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

class OwnerSecondClickListener implements View.OnClickListener {

	final GuidePagerAdapter owner;

	OwnerSecondClickListener(GuidePagerAdapter owner) {
		this.owner = owner;
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View view) {

		owner.markFirstLoginDone();
		
		owner.openTargetActivity();
	}

}

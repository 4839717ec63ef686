/*
 * Handles a click for GuidePagerAdapter by first recording that the first login is done and then
 * opening the target activity.
 */
package com.drarodor.cloud2.adapter;

import android.view.View;

class OwnerActionClickListener implements View.OnClickListener {

	final GuidePagerAdapter owner;

	OwnerActionClickListener(GuidePagerAdapter owner) {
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

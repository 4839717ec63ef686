/*
 * Click handler that holds its NearbyMapFragment and asks it to show the distance dialog.
 */
package com.drarodor.cloud2.hospital;

import android.view.View;

/**
 * 搜索范围：弹出距离选择框
 */
class DistanceClickListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	DistanceClickListener(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public void onClick(View v) {
		fragment.showDistanceDialog();
	}

}

/*
 * Click handler that sets the fragment's travelMode to 1 before starting location, so the mode is
 * in place when the location result arrives.
 */
package com.drarodor.cloud2.hospital;

import android.view.View;

/**
 * 步行路线：定位后由 RouteResponseCallback 判断距离再显示
 */
class WalkClickListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	WalkClickListener(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public void onClick(View v) {
		fragment.travelMode = 1;
		fragment.startLocating();
	}

}

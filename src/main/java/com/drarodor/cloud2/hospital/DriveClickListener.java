/*
 * Click handler that sets the fragment's travelMode to 2 before starting location, so the mode is
 * in place when the location result arrives.
 */
package com.drarodor.cloud2.hospital;

import android.view.View;

/**
 * 驾车路线：定位后由 RouteResponseCallback 直接显示
 */
class DriveClickListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	DriveClickListener(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public void onClick(View v) {
		fragment.travelMode = 2;
		fragment.startLocating();
	}

}

/*
 * Runs LOCATION_TIMEOUT_MS after startLocating begins. If no fix has ended the search by then
 * (locating still true), it tells the user locating failed and stops location updates.
 */
package com.drarodor.cloud2.hospital;

class LocationTimeoutTask implements Runnable {

	final NearbyMapFragment fragment;

	LocationTimeoutTask(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public void run() {
		if (fragment.locating) {
			fragment.showShortToast("定位失败，请到室外空旷地重试！");
			fragment.locationManager.removeUpdates(fragment.locationListener);
			fragment.locating = false;
		}
	}

}

/*
 * Handles a tap on the hotel entry of the nearby-places bar. It cancels any location search still
 * running in NearbyMapFragment, highlights only the hotel icon and text, and asks the map page for
 * hotels around the hospital within the current search radius.
 */
package com.drarodor.cloud2.hospital;

import android.view.View;

import com.drarodor.cloud2.R;

/**
 * 酒店
 */
class HotelClickListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	HotelClickListener(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public void onClick(View v) {
		// stop last locating
		if (fragment.locating) {
			// Removing updates, the flag and the pending timeout together keeps
			// LocationTimeoutTask from later toasting a failure for a search the user left.
			fragment.locationManager.removeUpdates(fragment.locationListener);
			fragment.locating = false;
			fragment.timeoutHandler.removeCallbacks(fragment.locationTimeout);
		}
		//切换图标颜色
		fragment.resetPlaceIcons();;
		fragment.hotelText.setTextColor(fragment.getResources().getColor(R.color.app_theme));
		fragment.hotelText.setCompoundDrawablesWithIntrinsicBounds(
				fragment.getResources().getDrawable(R.drawable.ic_hotel_choosed), 
				null, null, null);
		// Index 2 of PLACE_TYPES is the hotel keyword passed to the map script.
		fragment.selectedPlaceType = NearbyMapFragment.PLACE_TYPES[2];
		fragment.showNearbyPlaces();
	}

}

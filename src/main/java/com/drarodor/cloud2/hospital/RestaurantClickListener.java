/*
 * Handles a tap on the restaurant entry. It stops any location search in progress along with its
 * timeout, resets all three category icons, highlights the restaurant one, and asks the map page
 * for restaurants within searchRadius of the hospital.
 */
package com.drarodor.cloud2.hospital;

import android.view.View;

import com.drarodor.cloud2.R;

/**
 * 餐厅
 */
class RestaurantClickListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	RestaurantClickListener(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public void onClick(View v) {
		// stop last locating
		if (fragment.locating) {
			// Clearing updates, the flag and the pending timeout together keeps
			// LocationTimeoutTask from toasting a failure afterwards.
			fragment.locationManager.removeUpdates(fragment.locationListener);
			fragment.locating = false;
			fragment.timeoutHandler.removeCallbacks(fragment.locationTimeout);
		}
		//切换图标颜色
		fragment.resetPlaceIcons();;
		fragment.restaurantText.setTextColor(fragment.getResources().getColor(R.color.app_theme));
		fragment.restaurantText.setCompoundDrawablesWithIntrinsicBounds(
				fragment.getResources().getDrawable(R.drawable.ic_restaurant_choosed), 
				null, null, null);
		// Index 0 of PLACE_TYPES is the restaurant keyword passed to the map script.
		fragment.selectedPlaceType = NearbyMapFragment.PLACE_TYPES[0];
		fragment.showNearbyPlaces();
	}

}

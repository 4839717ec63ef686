/*
 * Handles a tap on the supermarket entry. It ends any running location search by removing updates
 * and clearing locating, resets all category icons, highlights the supermarket one, and shows
 * supermarkets around the hospital within searchRadius.
 */
package com.drarodor.cloud2.hospital;

import android.view.View;

import com.drarodor.cloud2.R;

/**
 * 超市
 */
class SupermarketClickListener implements View.OnClickListener {

	final NearbyMapFragment fragment;

	SupermarketClickListener(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}

	@Override
	public void onClick(View v) {
		// stop last locating
		if (fragment.locating) {
			// With locating cleared, LocationTimeoutTask does nothing if it fires later.
			fragment.locationManager.removeUpdates(fragment.locationListener);
			fragment.locating = false;
		}
		//切换图标颜色
		fragment.resetPlaceIcons();;
		fragment.supermarketText.setTextColor(fragment.getResources().getColor(R.color.app_theme));
		fragment.supermarketText.setCompoundDrawablesWithIntrinsicBounds(
				fragment.getResources().getDrawable(R.drawable.ic_surpermarket_choosed), 
				null, null, null);
		// Index 1 of PLACE_TYPES is the supermarket keyword passed to the map script.
		fragment.selectedPlaceType = NearbyMapFragment.PLACE_TYPES[1];
		fragment.showNearbyPlaces();
	}

}

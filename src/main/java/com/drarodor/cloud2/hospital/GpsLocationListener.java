/*
 * Forwards location-provider callbacks to NearbyMapFragment, which owns the LocationManager and
 * the locating state. A new fix, or a provider becoming enabled, hands a Location to
 * onLocationReceived. A disabled provider hands it null, which zeroes the stored user coordinates.
 * Status changes are only logged.
 */
package com.drarodor.cloud2.hospital;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

class GpsLocationListener implements LocationListener {

	final NearbyMapFragment fragment;

	GpsLocationListener(NearbyMapFragment outerClass) {
		fragment = outerClass;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// The fragment decides whether this fix ends the current search; the logging below runs
		// for every fix either way.
		fragment.onLocationReceived(location);
		//显示gps返回信息
		Log.i("Gps", "时间：" + location.getTime());
		Log.i("Gps", "经度：" + location.getLongitude());
		Log.i("Gps", "纬度：" + location.getLatitude());
		Log.i("Gps", "海拔：" + location.getAltitude());
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		switch (status) {
		case LocationProvider.AVAILABLE:
			Log.i("Gps", "当前GPS状态为可见状态");
			break;
		case LocationProvider.OUT_OF_SERVICE:
			Log.i("Gps", "当前GPS状态为服务区外状态");
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			Log.i("Gps", "当前GPS状态为暂停服务状态");
			break;
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		// A freshly enabled provider may have no cached fix, so this can be null;
		// onLocationReceived then zeroes userLon/userLat.
		Location location = fragment.locationManager.getLastKnownLocation(provider);
		fragment.onLocationReceived(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Null zeroes the fragment's user coordinates but leaves locating and any pending timeout
		// as they are.
		fragment.onLocationReceived(null);
	}
	
}

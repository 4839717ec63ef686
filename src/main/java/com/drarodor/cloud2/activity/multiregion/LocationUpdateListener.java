/*
 * Feeds location events into the activity. Each new fix, the last known fix when a provider is
 * enabled, and null when a provider is disabled all go through updateLocation. Provider status
 * changes are only logged.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

class LocationUpdateListener implements LocationListener {

    final ExpertIntroductionActivity activity;

    LocationUpdateListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The activity is updated before logging, and the log lines only read the Location fields.
        activity.updateLocation(location);
        Log.i("Gps", "时间：" + location.getTime());
        Log.i("Gps", "经度：" + location.getLongitude());
        Log.i("Gps", "纬度：" + location.getLatitude());
        Log.i("Gps", "海拔：" + location.getAltitude());
    }

    @Override
    public void onStatusChanged(String s, int status, Bundle bundle) {
        // Only logs; status changes never touch the activity's location state.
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
    public void onProviderEnabled(String s) {
        // Reading the last known fix needs either location permission. Without one, updateLocation
        // is not called at all.
        if (ActivityCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // getLastKnownLocation may return null when the provider has no cached fix, and that
            // null is passed on unchanged.
            Location location = activity.locationManager.getLastKnownLocation(s);
            activity.updateLocation(location);
        }
    }

    @Override
    public void onProviderDisabled(String s) {
        // A disabled provider is reported to the activity as a null location.
        activity.updateLocation(null);
    }
}

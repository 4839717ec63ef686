/*
 * Runs as a location timeout. If a fix is still pending, it zeroes the coordinates and stops the
 * location updates.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

class LocationTimeoutTask implements Runnable {

    final ExpertIntroductionActivity activity;

    LocationTimeoutTask(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing once locating is false, for example when a fix already arrived before the
        // timeout fired.
        if (activity.locating) {
            activity.latitude = 0.0;
            activity.longitude = 0.0;
            // removeUpdates and clearing locating need either location permission. Without one,
            // the coordinates are still zeroed but locating stays true.
            if (ActivityCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                activity.locationManager.removeUpdates(activity.locationListener);
                activity.locating = false;
            }
        }
    }
}

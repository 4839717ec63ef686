/*
 * Logs GPS engine events under the "Gps" tag. On a satellite status change, it also counts the
 * reported satellites and prints the count.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.Log;

import java.util.Iterator;

class GpsStatusListener implements GpsStatus.Listener {
    final ExpertIntroductionActivity activity;

    GpsStatusListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                Log.i("Gps", "定位启动");
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                Log.i("Gps", "定位结束");
                break;
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                Log.i("Gps", "第一次定位");
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                Log.i("Gps", "卫星状态改变");
                // getGpsStatus(null) lets the location manager allocate a new status object
                // instead of refilling an existing one.
                GpsStatus gpsStatus = activity.locationManager.getGpsStatus(null);
                int maxSatellites = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                int count = 0;
                // Counts by walking the iterator, and stops at the end of the list or once count
                // passes maxSatellites.
                while (iters.hasNext() && count <= maxSatellites) {
                    iters.next();
                    count++;
                }
                System.out.println("搜索到：" + count + "颗卫星");
                break;
        }
    }
}

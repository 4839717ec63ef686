/*
 * Logs GPS engine events for NearbyMapFragment, which registers this listener in startLocating. On
 * a satellite status event it reads the current status from the fragment's LocationManager and
 * counts the reported satellites. Every other event is only logged, and nothing is written back to
 * the fragment.
 */
package com.drarodor.cloud2.hospital;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.util.Log;

import java.util.Iterator;

class GpsStatusChangeListener implements GpsStatus.Listener {

	final NearbyMapFragment fragment;

	GpsStatusChangeListener(NearbyMapFragment outerclass) {
		fragment = outerclass;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			Log.i("Gps", "第一次定位");
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			Log.i("Gps", "卫星状态改变");
			//获取当前状态
			GpsStatus gpsStatus = fragment.locationManager.getGpsStatus(null);
			//获取卫星颗数的默认最大值
			int maxSatellites = gpsStatus.getMaxSatellites();
			//创建一个迭代器保存所有卫星
			Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
			int count = 0;
			// Stops when the iterator runs out or count goes past maxSatellites; with 12
			// satellites reported and a maximum of 255, the loop ends with count 12.
			while (iters.hasNext() && count <= maxSatellites) {
				GpsSatellite gpsSatellite = iters.next();
				count++;
			}
			// This count goes to standard output, not to the "Gps" log tag used by the other
			// events.
			System.out.println("搜索到：" + count + "颗卫星");
			break;
		case GpsStatus.GPS_EVENT_STARTED:
			Log.i("Gps", "定位启动");
			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			Log.i("Gps", "定位结束");
			break;
		}
	}

}

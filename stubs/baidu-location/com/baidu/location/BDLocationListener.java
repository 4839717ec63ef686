/* Stand-in for the Baidu location SDK BDLocationListener: receives fixes from a LocationClient. */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}

/* Stand-in for the Baidu map SDK 2.x Overlay: something the stand-in MapView draws on refresh. */
package com.baidu.mapapi.map;

public abstract class Overlay {

    /** Adds this overlay's views to the map; the base overlay has none. */
    void draw(MapView mapView) {
    }
}

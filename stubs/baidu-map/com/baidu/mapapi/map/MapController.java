/* Stand-in for the Baidu map SDK 2.x MapController: sets the centre and zoom of the stand-in MapView. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    /** Whether taps on markers reach their overlay. */
    public void enableClick(boolean enabled) {
        mapView.clickEnabled = enabled;
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.requestLayout();
    }

    /** Zoom levels run from 3 to 19; returns the level set. */
    public float setZoom(float zoom) {
        mapView.zoom = Math.max(3F, Math.min(19F, zoom));
        mapView.requestLayout();
        return mapView.zoom;
    }

    /** The stand-in moves at once, without animation. */
    public void animateTo(GeoPoint point) {
        setCenter(point);
    }
}

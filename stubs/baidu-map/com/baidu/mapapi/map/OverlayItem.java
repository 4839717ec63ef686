/* Stand-in for the Baidu map SDK 2.x OverlayItem: a marked point with a title (the snippet is not shown). */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

    final GeoPoint point;
    final String title;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
    }
}

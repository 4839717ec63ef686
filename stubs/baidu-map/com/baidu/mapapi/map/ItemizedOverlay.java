/*
 * Stand-in for the Baidu map SDK 2.x ItemizedOverlay: its items are drawn as marker views; a click on
 * marker i calls onTap(i) while the map's clicks are enabled.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, which draws markers on the map surface itself, each item here becomes a child
 * ImageView, and onTap(GeoPoint, MapView) is never called.
 */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {

    protected MapView mMapView;
    private final Drawable marker;
    private final List<T> items = new ArrayList<T>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.marker = marker;
        this.mMapView = mapView;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    void draw(final MapView mapView) {
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            ImageView view = new ImageView(mapView.getContext());
            view.setImageDrawable(marker);
            view.setContentDescription(items.get(i).title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mapView.clickEnabled) {
                        onTap(index);
                    }
                }
            });
            mapView.place(view, items.get(i).point, 0);
        }
    }
}

/*
 * Stand-in for the Baidu map SDK 2.x PopupOverlay: shows one bitmap above a point of the stand-in
 * MapView; a click on it reports index 0 to the listener.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

    private final MapView mapView;
    private final PopupClickListener listener;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
        ImageView view = new ImageView(mapView.getContext());
        view.setImageBitmap(bitmap);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickedPopup(0);
                }
            }
        });
        mapView.setPopup(view, point, yOffset);
    }

    public void hidePop() {
        mapView.setPopup(null, null, 0);
    }
}

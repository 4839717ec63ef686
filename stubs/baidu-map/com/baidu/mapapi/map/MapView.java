/*
 * Stand-in for the Baidu map SDK 2.x MapView: a plain view holding centre, zoom and overlays. It draws
 * no map tiles; overlay markers and the popup are child views placed around the centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private View popupView;
    GeoPoint center;
    float zoom = 12F;
    boolean clickEnabled = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** Draws the overlays again; a shown popup stays. */
    public void refresh() {
        removeAllViews();
        for (Overlay overlay : overlays) {
            overlay.draw(this);
        }
        if (popupView != null) {
            addView(popupView);
        }
    }

    public void destroy() {
        overlays.clear();
        popupView = null;
        removeAllViews();
    }

    /** Nothing runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /** Nothing runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (center != null) {
            outState.putInt("map_center_lat", center.getLatitudeE6());
            outState.putInt("map_center_lon", center.getLongitudeE6());
        }
        outState.putFloat("map_zoom", zoom);
    }

    void place(View view, GeoPoint point, int yOffset) {
        addView(view, new Anchor(point, yOffset));
    }

    void setPopup(View view, GeoPoint point, int yOffset) {
        if (popupView != null) {
            removeView(popupView);
        }
        popupView = view;
        if (view != null) {
            place(view, point, yOffset);
        }
    }

    /** Puts each anchored child with its bottom centre on its point, at 256 * 2^zoom pixels per 360 degrees. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double scale = 256 * Math.pow(2, zoom) / 360E6;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof Anchor)) {
                continue;
            }
            Anchor anchor = (Anchor) child.getLayoutParams();
            GeoPoint c = center != null ? center : anchor.point;
            int x = (right - left) / 2 + (int) ((anchor.point.getLongitudeE6() - c.getLongitudeE6()) * scale);
            int y = (bottom - top) / 2 - (int) ((anchor.point.getLatitudeE6() - c.getLatitudeE6()) * scale) - anchor.yOffset;
            int w = child.getMeasuredWidth();
            child.layout(x - w / 2, y - child.getMeasuredHeight(), x - w / 2 + w, y);
        }
    }

    static class Anchor extends FrameLayout.LayoutParams {
        final GeoPoint point;
        final int yOffset;

        Anchor(GeoPoint point, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.point = point;
            this.yOffset = yOffset;
        }
    }
}

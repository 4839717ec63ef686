/*
 * Works out which lettered area of a garage map the user pressed and opens the detail screen for
 * that area. On a press it scales the touch point to reference coordinates. It then checks the
 * point against areaA through areaD in turn using isInArea, and the first match adds its suffix to
 * the garage name. GarageDetailInfoActivity starts only when a suffix was added.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class GarageDetailTouchListener implements View.OnTouchListener {

    final GarageDetailActivity activity;

    GarageDetailTouchListener(GarageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is handled, and a null imageView skips the lookup.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.imageView != null) {
            activity.viewHeight = activity.imageView.getHeight();
            activity.viewWidth = activity.imageView.getWidth();
            activity.touchPoint = new PointF(event.getX(), event.getY());
            // Map the touch point onto the 640x1008 reference image
            activity.touchPoint.x = activity.touchPoint.x * 640.0F / activity.viewWidth;
            // For a 320x504 view, a touch at (160, 252) becomes (320, 504) in reference
            // coordinates.
            activity.touchPoint.y = activity.touchPoint.y * 1008.0F / activity.viewHeight;
            String garageName = activity.garageName;
            //扫描是在哪个停车场区域
            if (activity.isInArea(activity.touchPoint, activity.areaA)) {
                garageName = garageName + "-" + "A区";
            } else if (activity.isInArea(activity.touchPoint, activity.areaB)) {
                garageName = garageName + "-" + "B区";
            } else if (activity.isInArea(activity.touchPoint, activity.areaC)) {
                garageName = garageName + "-" + "C区";
            } else if (activity.isInArea(activity.touchPoint, activity.areaD)) {
                garageName = garageName + "-" + "D区";
            }
            // A touch outside all four areas leaves the name unchanged, so no screen opens.
            if (!garageName.equals(activity.garageName)) {
                Intent intent = new Intent(activity, GarageDetailInfoActivity.class);
                intent.putExtra("garageName", garageName);
                activity.startActivity(intent);
            }
        }
        // Returning false leaves the touch unconsumed by this listener.
        return false;
    }
}

/*
 * Shows a garage floor map and maps taps onto four quadrants of a 640 by 1008 reference image. The
 * touch listener is built with this activity, so it can use the view size fields, touchPoint, the
 * area rectangles and isInArea.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.ImageView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;

/**
 * 停车场平面图：点中 A~D 区时打开该区详情
 */
public class GarageDetailActivity extends BaseActivity {
    ImageView imageView;
    int viewHeight;
    int viewWidth;
    /** 换算到 640x1008 参考图上的点击位置 */
    PointF touchPoint;
    String garageName;
    /** 参考图上的四个区：左上 A、右上 B、左下 C、右下 D */
    final RectF areaA = new RectF(0, 0, 320, 504);
    final RectF areaB = new RectF(320, 0, 640, 504);
    final RectF areaC = new RectF(0, 504, 320, 1008);
    final RectF areaD = new RectF(320, 504, 640, 1008);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garage_detail);
        garageName = String.valueOf(getIntent().getCharSequenceExtra("garageName"));
        setTitle(garageName);
        imageView = (ImageView) findViewById(R.id.iv_garage_map);
        imageView.setOnTouchListener(new GarageDetailTouchListener(this));
    }

    final boolean isInArea(PointF point, RectF area) {
        // RectF.contains includes the left and top edges and excludes the right and bottom, so a
        // shared edge belongs to one area only: the point (320, 100) is in areaB, not areaA.
        return area.contains(point.x, point.y);
    }
}

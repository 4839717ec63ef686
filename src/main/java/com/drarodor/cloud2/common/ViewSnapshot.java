/*
 * Draws a view into a new ARGB_8888 bitmap. A view that has not been laid out is first measured
 * and laid out, so it has a size to draw.
 */
package com.drarodor.cloud2.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把视图当前的样子画成位图
 */
public class ViewSnapshot {

    public static Bitmap toBitmap(View view) {
        // UNSPECIFIED lets the view take its natural content size; without a layout pass it would
        // draw into a zero-sized area.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

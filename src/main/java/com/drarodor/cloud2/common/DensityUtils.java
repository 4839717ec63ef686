/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel.
 */
package com.drarodor.cloud2.common;

import android.content.Context;

/**
 * dp 转像素
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}

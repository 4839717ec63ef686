/* Stand-in for the (renamed) image-loader logger: writes to the Android log. */
package com.d.a.util;

import android.util.Log;

public final class ImageLogger {

    private static final String TAG = "ImageLoader";

    private ImageLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}

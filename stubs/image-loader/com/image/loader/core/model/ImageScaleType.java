/* Stand-in for the (renamed) image-loader scale type: whether a view shows the whole image or crops it. */
package com.image.loader.core.model;

import android.widget.ImageView;

public enum ImageScaleType {
    FIT_INSIDE, CROP;

    /** The fit scale types and CENTER_INSIDE show the whole image; the others crop. */
    public static ImageScaleType fromImageView(ImageView imageView) {
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return FIT_INSIDE;
            default:
                return CROP;
        }
    }
}

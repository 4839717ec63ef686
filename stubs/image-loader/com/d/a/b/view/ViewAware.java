/* Stand-in for the (renamed) image-loader ViewAware: a view that a loaded image is set on, and its target size. */
package com.d.a.b.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.image.loader.core.model.ImageScaleType;

public interface ViewAware {

    int getWidth();

    int getHeight();

    ImageScaleType getScaleType();

    View getWrappedView();

    boolean isCollected();

    int getIdentity();

    boolean setDrawable(Drawable drawable);

    boolean setBitmap(Bitmap bitmap);
}

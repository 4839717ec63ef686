package com.d.a.b.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.image.loader.core.model.ImageScaleType;
import com.image.loader.core.model.ImageSize;

/**
 * View aware with a fixed size and scale type. It wraps no view and accepts any image.
 *
 */
public class BaseViewAware implements ViewAware {

	protected final ImageSize size;
	protected final ImageScaleType scaleType;

	/**
	 * Constructor.
	 *
	 * @param imageSize
	 *            {@link ImageSize Image size} for basis.
	 * @param scaleType
	 *            {@link ImageScaleType Scale type} reported for this aware
	 */
	public BaseViewAware(ImageSize imageSize, ImageScaleType scaleType) {
		this.size = imageSize;
		this.scaleType = scaleType;
	}

	@Override
	public int getWidth() {
		return size.getWidth();
	}

	@Override
	public int getHeight() {
		return size.getHeight();
	}

	@Override
	public ImageScaleType getScaleType() {
		return scaleType;
	}

	@Override
	public View getWrappedView() {
		return null;
	}

	@Override
	public boolean isCollected() {
		return false;
	}

	@Override
	public int getIdentity() {
		return super.hashCode();
	}

	@Override
	public boolean setDrawable(Drawable drawable) {
		return true;
	}

	@Override
	public boolean setBitmap(Bitmap bitmap) {
		return true;
	}
}

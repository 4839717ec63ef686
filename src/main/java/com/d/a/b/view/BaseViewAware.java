package com.d.a.b.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * View aware with a fixed size and scale type. It wraps no view and accepts any image.
 *
 */
public class BaseViewAware implements ImageAware {

	protected final ImageSize size;
	protected final ViewScaleType scaleType;

	/**
	 * Constructor.
	 *
	 * @param imageSize
	 *            {@link ImageSize Image size} for basis.
	 * @param scaleType
	 *            {@link ViewScaleType Scale type} reported for this aware
	 */
	public BaseViewAware(ImageSize imageSize, ViewScaleType scaleType) {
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
	public ViewScaleType getScaleType() {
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
	public int getId() {
		return super.hashCode();
	}

	@Override
	public boolean setImageDrawable(Drawable drawable) {
		return true;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		return true;
	}
}

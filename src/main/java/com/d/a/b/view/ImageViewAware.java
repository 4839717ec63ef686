package com.d.a.b.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Wrapper for Android {@link android.widget.ImageView ImageView}. Keeps weak reference of ImageView to prevent memory
 * leaks.
 *
 */
public class ImageViewAware implements ImageAware {

	protected Reference<ImageView> imageViewRef;
	protected boolean useActualSize;

	@Override
	public View getWrappedView() {
		return getImageView();
	}

	/**
	 * Constructor. Uses actual ImageView dimensions as target size.
	 *
	 * @param imageView
	 *            {@link android.widget.ImageView ImageView} view
	 */
	public ImageViewAware(ImageView imageView) {
		this(imageView, true);
	}

	/**
	 * Constructor.
	 *
	 * @param imageView
	 *            {@link android.widget.ImageView ImageView} view
	 * @param useActualSize
	 *            Whether to use actual ImageView dimensions as target size. <b>false</b> - to use
	 *            only layout params sizes.
	 */
	public ImageViewAware(ImageView imageView, boolean useActualSize) {
		imageViewRef = new WeakReference<>(imageView);
		this.useActualSize = useActualSize;
	}

	@Override
	public int getWidth() {
		int width = 0;

		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			if (useActualSize) {
				if (params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT)
					width = imageView.getWidth();
			}

			if (width <= 0 && params != null)
				width = params.width;

			if (width <= 0) width = readIntField(imageView, "mMaxWidth");
			L.d("width = " + width);
		}

		return width;
	}

	@Override
	public int getHeight() {
		int height = 0;

		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			if (useActualSize) {
				if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT)
					height = imageView.getHeight();
			}
			if (height <= 0 && params != null)
				height = params.height;

			if (height <= 0) height = readIntField(imageView, "mMaxHeight");
			L.d("height = " + height);
		}

		return height;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return null;
	}

	/** Returns ImageView wrapped by this aware */
	public ImageView getImageView() {
		return imageViewRef.get();
	}

	@Override
	public boolean isCollected() {
		return imageViewRef.get() == null;
	}

	@Override
	public int getId() {
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			return imageView.hashCode();
		}
		return super.hashCode();
	}

	/** Reads a positive int field of ImageView by reflection, 0 if it is missing or not set. */
	private static int readIntField(Object target, String fieldName) {
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(target);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) return fieldValue;
		} catch (Exception e) {
			L.e(e);
		}
		return 0;
	}

	@Override
	public boolean setImageDrawable(Drawable drawable) {
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
			return true;
		}
		return false;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		ImageView imageView = imageViewRef.get();
		if (imageView != null) {
			imageView.setImageBitmap(bitmap);
			return true;
		}
		return false;
	}
}

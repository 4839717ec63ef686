package com.d.a.util;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Provides calculations with {@link ImageSize }.
 *
 */
public final class ImageSizeUtils {

	private ImageSizeUtils() {
	}

	/**
	 * Defines target size for image aware view. Width and height of the aware view are used; where one of them is
	 * not positive, the matching value of the maximum size is used instead.
	 *
	 * @param imageAware
	 *            {@link ImageAware Image aware view}
	 * @param maxImageSize
	 *            Maximum image size, used where the aware view gives no positive size.
	 * @return Target size for {@linkplain ImageAware image aware view}.
	 */
	public static ImageSize getTargetSize(ImageAware imageAware, ImageSize maxImageSize) {
		int width = imageAware.getWidth();
		if (width <= 0) width = maxImageSize.getWidth();

		int height = imageAware.getHeight();
		if (height <= 0) height = maxImageSize.getHeight();

		return new ImageSize(width, height);
	}

	/**
	 * Computes sample size for subsampling image size (to decode image in memory) to target size (to display image in
	 * a view).
	 *
	 * @param srcSize	Original (image) size
	 * @param targetSize Target (view) size
	 * @param viewScaleType	{@link ViewScaleType} used for View scaling
	 * @param powerOf2Scale <i>true</i> - if image sizes must be power-of-2 numbers<br /> <i>false</i> - if sample size
	 *                      doesn't matter
	 * @return Computed sample size
	 */
	public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType,
			boolean powerOf2Scale) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		int widthRatio = srcWidth / targetWidth;
		int heightRatio = srcHeight / targetHeight;

		int scale = 1;
		int halfWidth = srcWidth;
		int halfHeight = srcHeight;
		switch (viewScaleType) {
			case FIT_INSIDE:
				if (powerOf2Scale) {
					while (halfWidth / 2 >= targetWidth || halfHeight / 2 >= targetHeight) { // ||
						halfWidth /= 2;
						halfHeight /= 2;
						scale *= 2;
					}
				} else {
					scale = Math.max(widthRatio, heightRatio); // max
				}
				break;
			case CROP:
				if (powerOf2Scale) {
					while (halfWidth / 2 >= targetWidth && halfHeight / 2 >= targetHeight) { // &&
						halfWidth /= 2;
						halfHeight /= 2;
						scale *= 2;
					}
				} else {
					scale = Math.min(widthRatio, heightRatio); // min
				}
				break;
		}

		if (scale < 1) {
			scale = 1;
		}

		return scale;
	}

	/**
	 * Computes scale of image size to fit in target size by view scale type
	 *
	 * @param srcSize	Size which need to scaling
	 * @param targetSize	Image size which the <b>imageSize</b> will scaled to
	 * @param viewScaleType Scale type for placing image in ImageView
	 * @param stretch <i>true</i> - if <b>imageSize</b> may be stretched to fit <b>targetSize</b> <br />
	 *                          <i>false</i> - <b>imageSize</b> can't be stretched to fit <b>targetSize</b>
	 * @return Computed scale
	 */
	public static float computeScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType,
			boolean stretch) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		float widthScale = (float) srcWidth / targetWidth;
		float heightScale = (float) srcHeight / targetHeight;

		int destWidth;
		int destHeight;
		if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
			destWidth = targetWidth;
			destHeight = (int) (srcHeight / widthScale);
		} else {
			destWidth = (int) (srcWidth / heightScale);
			destHeight = targetHeight;
		}

		float scale = 1;
		if ((!stretch && destWidth < srcWidth && destHeight < srcHeight) || (stretch && destWidth != srcWidth && destHeight != srcHeight)) {
			scale = (float) destWidth / srcWidth;
		}

		return scale;
	}
}

/*
 * Supplies a ViewPager with prebuilt ImageViews, one page per banner. The page count comes from
 * the banners list, while each page's view is the entry at the same index in imageViews, so
 * imageViews must hold at least banners.size() views. Pages are added to and removed from the
 * pager directly, and no paging state is saved or restored.
 */
package com.drarodor.cloud2.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.drarodor.cloud2.activity.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	private ArrayList<? extends BannerBean> banners;
	private List<ImageView> imageViews;

	public BannerPagerAdapter(ArrayList<? extends BannerBean> banners, List<ImageView> imageViews) {
		this.banners = banners;
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(imageViews.get(position));
		// The page view itself is returned as the page key, which is why isViewFromObject can
		// match pages by identity.
		return imageViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		// Returning null writes nothing into the saved state, which matches the empty restoreState
		// above.
		return null;
	}

	@Override
	public void startUpdate(View notUsing) {

	}

	@Override
	public void finishUpdate(View notUsing) {

	}

}

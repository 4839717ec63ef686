/*
 * Pages the area home's service grid: the caller builds every page in advance and the adapter only
 * attaches and detaches those same layouts.
 */
package com.drarodor.cloud2.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * 区域首页服务宫格的分页，每页是一个已填好的RelativeLayout
 */
public class AreaPagerAdapter extends PagerAdapter {
	private final int pageCount;
	private final List<RelativeLayout> pages;

	/**
	 * pageCount is used as the count instead of pages.size(), so it must not exceed the list's
	 * size or instantiateItem fails on get.
	 */
	public AreaPagerAdapter(int pageCount, List<RelativeLayout> pages) {
		this.pageCount = pageCount;
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}
}

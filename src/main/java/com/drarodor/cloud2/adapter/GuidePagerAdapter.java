/*
 * Pages a fixed list of prebuilt guide views through a ViewPager and wires the controls on the
 * last three pages. instantiateItem adds each page to the pager and, by its position counted from
 * the end, attaches StartButtonListener to the start image and the two owner listeners to the skip
 * texts. The start path marks the first login as done through AppPrefs and then calls
 * openTargetActivity. That method picks the next screen from targetName and config flags, starts
 * it and finishes the guide activity.
 */
package com.drarodor.cloud2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.medicalwisdom.HomepageActivityGrid;
import com.drarodor.cloud2.activity.medicalwisdom.SingleHosAutoHomeActivity;
import com.drarodor.cloud2.activity.multiregion.AreaHomepageActivity;
import com.drarodor.cloud2.activity.multiregion.JyzdAreaHomeActivity;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.config.AppConfig;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.List;

/**
 * 引导界面 ViewPager适配器
 * 
 */
public class GuidePagerAdapter extends PagerAdapter {
	private static final String prefName = "first_pref";
	private Activity activity;
	private List<View> pageViews;

	/**
	 * "HomepageActivityGrid" selects the homepage branch, and any other non-empty value selects
	 * the area branch.
	 */
	private String targetName;

	public GuidePagerAdapter(List<View> pageViews, Activity activity,
			String targetName) {
		this.pageViews = pageViews;
		this.activity = activity;
		this.targetName = targetName;

	}

	@Override
	public void destroyItem(View collection, int position, Object object) {
		// Removes the same view that instantiateItem added for this position.
		int index = position;
		((ViewPager) collection).removeView(pageViews.get(index));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null page list counts as zero pages.
		return (pageViews != null) ? pageViews.size() : 0;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		((ViewPager) collection).addView(pageViews.get(position), 0);
		//最后一页设置监听事件
		if (position == pageViews.size() - 1) {
			// With five pages, position 4 gets the start listener here, position 3 the tv_skip_two
			// listener and position 2 the tv_skip_one listener.
			ImageView startBtn = (ImageView) collection
					.findViewById(R.id.iv_start_app);
			StartButtonListener s = new StartButtonListener(this);
			startBtn.setOnClickListener(s);
		}
		//倒数第二页
		if (position == pageViews.size() - 2) {
			TextView startTwoText = (TextView) collection
					.findViewById(R.id.tv_skip_two);
			startTwoText.setOnClickListener(new OwnerActionClickListener(this));
		}
		//倒数第三页
		if (position == pageViews.size() - 3) {
			TextView proveIdText = (TextView) collection
					.findViewById(R.id.tv_skip_one);
			proveIdText.setOnClickListener(new  OwnerSecondClickListener(this));

		}

		return pageViews.get(position);
	}

	final void openTargetActivity() {
		Intent intent = new Intent();
		if (StringUtils.isNotEmpty(targetName)) {
			if (targetName.equals("HomepageActivityGrid")) {

				// In test mode the single-hospital home takes the place of the grid homepage.
				if (AppConfig.isTestMode()) {
					intent.setClass(activity, SingleHosAutoHomeActivity.class);
				} else {
					intent.setClass(activity, HomepageActivityGrid.class);

				}
				// CLEAR_TOP drops any activities above an existing instance of the target in the
				// task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else {
				// An empty department setting chooses JyzdAreaHomeActivity over
				// AreaHomepageActivity.
				if(AppConfig.isDeptEmpty()){
					intent.setClass(activity, JyzdAreaHomeActivity.class);
				}else {
					intent.setClass(activity, AreaHomepageActivity.class);
				}
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			// turnFrom is only added when a target was named.
			intent.putExtra("turnFrom", "main");
		}
		activity.startActivity(intent);
		// Finishing the guide keeps Back from returning to it.
		activity.finish();
	}

	final void markFirstLoginDone() {
		AppPrefs.putString("isFirstLogin", "1");
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key object, so a page matches only by identity.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, which leaves restoreState nothing to read.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {
	}

}

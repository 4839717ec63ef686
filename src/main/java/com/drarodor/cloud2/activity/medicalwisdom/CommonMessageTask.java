/*
 * Wires the banner list held by the owning CommonActivity into its gallery. execute reads and
 * writes the activity's fields directly, so bannerList, galleryAdapter and both listeners must
 * already be set when it runs.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.ImageView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.MessageTask;

/**
 * 在界面线程装配轮播：适配器、监听、指示点，需要时开始自动轮播
 */
class CommonMessageTask implements MessageTask {
    final CommonMessageThread thread;

    CommonMessageTask(CommonMessageThread thread) {
        this.thread = thread;
    }

    @Override
    public void execute() {
        CommonActivity activity = thread.activity;
        int size = activity.bannerList.size();
        // AdBannerAdapter needs at least one item
        if (size == 0) {
            activity.galleryFlow.setVisibility(View.GONE);
            return;
        }
        activity.galleryAdapter.setItems(activity.bannerList);
        activity.galleryFlow.setAdapter(activity.galleryAdapter);
        activity.galleryFlow.setOnItemClickListener(activity.galleryClickListener);
        activity.galleryFlow.setOnItemSelectedListener(activity.gallerySelectListener);
        if (activity.showViewGroup) {
            // Adds one indicator per banner, with the first one focused to match the gallery's
            // first item. For example, 3 banners add 3 images to viewGroup, and only index 0 is
            // focused.
            activity.indicatorImages = new ImageView[size];
            for (int i = 0; i < size; i++) {
                ImageView image = new ImageView(activity);
                image.setBackgroundResource(i == 0 ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
                activity.indicatorImages[i] = image;
                activity.viewGroup.addView(image);
            }
        }
        // One banner has nothing to scroll to, so auto play starts only at two or more; message 0
        // first fires after scrollInterval.
        if (activity.autoScroll && size > 1) {
            activity.autoPlaying = true;
            activity.mainHandler.sendEmptyMessageDelayed(0, activity.scrollInterval);
        }
    }
}

/*
 * Keeps the banner title and page dots in step with the gallery and re-arms auto-play on every
 * selection, working on CommonActivity's bannerList, indicatorImages, autoPlaying and mainHandler.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.R;

/**
 * 轮播切换：更新标题和指示点，自动轮播时排下一次切换
 */
class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final CommonActivity activity;

    GalleryItemSelectedListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position wraps over the banners: with 4 banners, position 9 selects index 1, whose
        // getGender text becomes the title.
        int index = position % activity.bannerList.size();
        activity.healthTitle.setText(activity.bannerList.get(index).getGender());
        // The dots may not exist; when they do, only the dot at index gets the focused drawable.
        if (activity.indicatorImages != null) {
            for (int i = 0; i < activity.indicatorImages.length; i++) {
                activity.indicatorImages[i].setBackgroundResource(
                        i == index ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
            }
        }
        if (activity.autoPlaying) {
            // Any pending message 0 is removed before a new one is posted, so selections do not
            // stack up switches and the interval restarts each time.
            activity.mainHandler.removeMessages(0);
            activity.mainHandler.sendEmptyMessageDelayed(0, activity.scrollInterval);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

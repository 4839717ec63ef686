/*
 * Clears the search-history list on the physical examination search screen, redraws it, and
 * overwrites the stored history text with null so the history does not come back from preferences.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 清空历史点击监听器
 */
class PhysicalExaminationClearHistoryClickListener implements View.OnClickListener {
    private final SearchPhysicalExaminationActivity activity;

    PhysicalExaminationClearHistoryClickListener(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.historyItems.clear();
        activity.historyAdapter.notifyDataSetChanged();
        AppPrefs.putString("searchPhysicalExaminationNameText", null);
    }
}

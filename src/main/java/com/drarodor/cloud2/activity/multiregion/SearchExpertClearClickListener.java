/*
 * Clears the expert search history: it empties the in-memory keyword list, refreshes its adapter
 * and writes null to the stored "searchExpectNameText" history string.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

class SearchExpertClearClickListener implements View.OnClickListener {
    final SearchExpertActivity activity;

    SearchExpertClearClickListener(SearchExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.historyKeywords.clear();
        activity.historyAdapter.notifyDataSetChanged();
        AppPrefs.putString("searchExpectNameText", null);
    }
}

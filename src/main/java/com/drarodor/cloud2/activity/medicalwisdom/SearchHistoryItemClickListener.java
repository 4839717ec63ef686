/*
 * Handles taps on the search history list by each row view's tag. The 清空搜索历史 tag clears the saved
 * history and empties the list. Any other tag becomes the search text, reruns the department
 * filter and replaces the history list with the results.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.prefs.AppPrefs;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchDepartActivity activity;

    SearchHistoryItemClickListener(SearchDepartActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag = (String) view.getTag();
        // Rows with no tag or an empty tag are ignored.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("清空搜索历史")) {
                AppPrefs.putString("search_dept_txt", null);
                activity.historyItems.clear();
                activity.historyAdapter.notifyDataSetChanged();
            } else {
                activity.searchInput.setText(tag);
                activity.filterDepartments();
                activity.historyList.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.VISIBLE);
            }
        }
    }
}

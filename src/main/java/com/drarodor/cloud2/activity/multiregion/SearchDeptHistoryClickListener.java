/*
 * Handles taps on the department search history list, where each row's view tag carries its text.
 * A special clear-history row wipes the history, and any other row reruns the department filter
 * with that keyword.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.prefs.AppPrefs;

class SearchDeptHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchDeptByAreaHosActivity activity;

    SearchDeptHistoryClickListener(SearchDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        String tag = (String) view.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // Clearing both the stored comma-joined string and the in-memory list keeps the two in
            // step; the adapter refresh then empties the visible list.
            if (tag.equals("清空搜索历史")) {
                AppPrefs.putString("search_dept_txt", null);
                activity.historyKeywords.clear();
                activity.historyAdapter.notifyDataSetChanged();
            } else {
                activity.searchEdit.setText(tag);
                // The cursor goes to the end so further typing appends to the restored keyword.
                activity.searchEdit.setSelection(activity.searchEdit.length());
                activity.filterDepts();
                activity.historyListView.setVisibility(View.GONE);
                activity.deptListView.setVisibility(View.VISIBLE);
            }
        }
    }
}

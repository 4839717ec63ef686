/*
 * Handles taps in the hospital search history list by reading each row's view tag rather than its
 * position. Rows with an empty tag are ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 历史记录选项点击监听器
 */
class SearchHosHistoryItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchHosBykeyWordsActivity activity;

    SearchHosHistoryItemClickListener(SearchHosBykeyWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag = (String) view.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // The clear-history row is recognised by its tag text. It wipes both the stored
            // history key and the on-screen list.
            if (tag.equals("清空搜索历史")) {
                AppPrefs.putString("search_hos_txt", null);
                activity.historyItems.clear();
                //刷新数据使UI生效
                activity.historyAdapter.notifyDataSetChanged();
            } else {
                // Any other tag is a past query: it is put back in the box and filtered at once,
                // and the result list replaces the history list.
                activity.searchInput.setText(tag);
                activity.searchInput.setSelection(activity.searchInput.length());
                activity.filterHospitals();
                activity.historyList.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.VISIBLE);
            }
        }
    }
}

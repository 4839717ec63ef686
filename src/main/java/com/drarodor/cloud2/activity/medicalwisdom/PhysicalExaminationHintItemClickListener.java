/*
 * Turns a tap on a history entry into a new package search. It fills the search box with the
 * entry, restarts loading, hides the history and no-data views, and saves the entry to search
 * history.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * 历史或者智能提示点击监听器
 */
class PhysicalExaminationHintItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchPhysicalExaminationActivity activity;

    PhysicalExaminationHintItemClickListener(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //第0项不是历史记录
        if (position != 0) {
            // Row 0 is not a history entry, so adapter position p maps to historyItems index p -
            // 1; tapping position 3 reads historyItems.get(2).
            String txt = activity.historyItems.get(position - 1);
            if (!TextUtils.isEmpty(txt)) {
                activity.searchInput.setText(txt);
                activity.searchInput.setSelection(activity.searchInput.length());
                activity.packageName = txt;
                activity.hideKeyboard();

                activity.resetAndReload();

                activity.historyList.setVisibility(View.GONE);
                activity.noDataView.setVisibility(View.GONE);

                //保存搜索记录
                activity.saveSearchHistory(txt);
            }
        }
    }
}

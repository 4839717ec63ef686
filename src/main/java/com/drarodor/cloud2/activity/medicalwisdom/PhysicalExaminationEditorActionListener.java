/*
 * Handles the search key or Enter on the physical examination search box. An empty query brings
 * back the history list and hides the results. A non-empty query hides the keyboard, restarts the
 * package search through resetAndReload, shows the result list and records the query in history.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drarodor.cloud2.common.StringUtils;

/**
 * 搜索框编辑状态改变
 */
class PhysicalExaminationEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchPhysicalExaminationActivity activity;

    PhysicalExaminationEditorActionListener(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter produces both a key-down and a key-up. Only the down event acts,
            // and the up is consumed by returning true so it does not start a second search.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            activity.searchInput.setSelection(activity.searchInput.length());
            activity.packageName = v.getText().toString();
            if (StringUtils.isEmpty(activity.packageName)) {
                activity.packages.clear();
                activity.historyAdapter.notifyDataSetChanged();

                activity.packageList.setVisibility(View.GONE);
                activity.historyList.setVisibility(View.VISIBLE);
                activity.noDataView.setVisibility(View.GONE);
            } else {
                activity.hideKeyboard();

                activity.resetAndReload();

                activity.historyList.setVisibility(View.GONE);
                activity.packageList.setVisibility(View.VISIBLE);
                activity.noDataView.setVisibility(View.GONE);

                //保存搜索记录
                activity.saveSearchHistory(activity.packageName);
            }
            return true;
        }
        // Other editor actions return false so the system applies its default handling.
        return false;
    }
}

/*
 * Switches the department search screen between its history list and its filtered department list
 * as the keyword changes, reading and toggling the activity's two list views directly.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the departments as the keyword is typed; an empty keyword brings the history back.
 */
class SearchDeptTextWatcher implements TextWatcher {
    final SearchDeptByAreaHosActivity activity;

    SearchDeptTextWatcher(SearchDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means a keyword made only of spaces counts as empty and brings the
        // history back.
        if (s.toString().trim().length() == 0) {
            activity.deptListView.setVisibility(View.GONE);
            activity.historyListView.setVisibility(View.VISIBLE);
        } else {
            // The filter is asked to run before the department list is made visible.
            activity.filterDepts();
            activity.historyListView.setVisibility(View.GONE);
            activity.deptListView.setVisibility(View.VISIBLE);
        }
    }
}

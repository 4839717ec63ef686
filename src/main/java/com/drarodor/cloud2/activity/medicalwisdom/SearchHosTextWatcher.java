/*
 * Switches the search screen between its history list and filtered hospital results after each
 * edit.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框内容变化：清空时显示搜索历史，否则按关键字过滤医院
 */
class SearchHosTextWatcher implements TextWatcher {
    final SearchHosBykeyWordsActivity activity;

    SearchHosTextWatcher(SearchHosBykeyWordsActivity activity) {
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
        // Trimming means text of only spaces counts as empty and shows history without filtering.
        if (s.toString().trim().length() == 0) {
            activity.resultList.setVisibility(View.GONE);
            activity.historyList.setVisibility(View.VISIBLE);
        } else {
            // Filtering runs before the results list is shown, on every non-blank edit.
            activity.filterHospitals();
            activity.historyList.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.VISIBLE);
        }
    }
}

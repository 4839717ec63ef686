package com.drarodor.cloud2.activity.multiregion;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Once the keyword is erased, the results are cleared and the history shows again, as the empty
 * search action does. A search itself starts from the keyboard's search action.
 */
class SearchExpertTextWatcher implements TextWatcher {
    final SearchExpertActivity activity;

    SearchExpertTextWatcher(SearchExpertActivity activity) {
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
        if (s.length() == 0) {
            activity.doctors.clear();
            activity.doctorAdapter.notifyDataSetChanged();
            activity.historyAdapter.notifyDataSetChanged();
            activity.doctorListView.setVisibility(View.GONE);
            activity.historyListView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}

/*
 * Reacts to the keyboard search action or Enter in the expert search field. An empty query clears
 * the results and swaps back to the history list. A non-empty one calls resetAndSearch, shows the
 * doctor list and saves the keyword.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drarodor.cloud2.common.StringUtils;

class SearchExpertEditorActionListener implements TextView.OnEditorActionListener {
    final SearchExpertActivity activity;

    SearchExpertEditorActionListener(SearchExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter sends both down and up events; only the down event runs the search,
            // and the up event is reported as handled so it is neither repeated nor passed on.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }

            activity.searchEdit.setSelection(activity.searchEdit.length());
            activity.docName = v.getText().toString();
            if (StringUtils.isEmpty(activity.docName)) {
                activity.doctors.clear();
                activity.doctorAdapter.notifyDataSetChanged();
                activity.historyAdapter.notifyDataSetChanged();
                activity.doctorListView.setVisibility(View.GONE);
                activity.historyListView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.resetAndSearch();
                activity.historyListView.setVisibility(View.GONE);
                activity.doctorListView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                activity.saveHistoryKeyword(activity.docName);
            }
            // Returning true tells the editor the action was handled; other actions return false
            // and keep their default behaviour.
            result = true;
        }
        return result;
    }
}

/*
 * Handles a tap on a history row in the expert search screen. It puts that keyword in the search
 * field, runs a fresh search and shows the doctor list.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchExpertSuggestClickListener implements AdapterView.OnItemClickListener {
    final SearchExpertActivity activity;

    SearchExpertSuggestClickListener(SearchExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of historyKeywords indexes, so position 1 reads
        // historyKeywords[0].
        String keywords = (String) activity.historyKeywords.get(position - 1);
        if (!TextUtils.isEmpty(keywords)) {
            activity.searchEdit.setText(keywords);
            activity.searchEdit.setSelection(activity.searchEdit.length());
            activity.docName = keywords;
            activity.resetAndSearch();
            activity.historyListView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            activity.doctorListView.setVisibility(View.VISIBLE);
            activity.saveHistoryKeyword(keywords);
        }
    }
}

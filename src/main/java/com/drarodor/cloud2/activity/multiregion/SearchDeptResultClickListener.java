/*
 * Handles a tap on a department search result by recording the typed query in the search history,
 * writing the chosen department to preferences and returning RESULT_OK to the caller. History is
 * kept twice: as a comma-joined string under "search_dept_txt" with the oldest first, and as the
 * activity's historyKeywords list with the newest first.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.DeptChildBean;
import com.drarodor.cloud2.prefs.AppPrefs;

class SearchDeptResultClickListener implements AdapterView.OnItemClickListener {
    final SearchDeptByAreaHosActivity activity;

    SearchDeptResultClickListener(SearchDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The query is read before the field is cleared on the next line; reversing the two would
        // save an empty keyword.
        String text = activity.searchEdit.getText().toString().trim();
        activity.searchEdit.setText(null);
        // position indexes searchResults directly, so the rows shown must match that list one for
        // one.
        DeptChildBean rowMap = (DeptChildBean) activity.searchResults.get(position);
        String deptid = rowMap.getDeptCode();
        String departName = rowMap.getDeptName();
        saveSearchHistory(text);
        AppPrefs.putString("departName", deptid);
        AppPrefs.putString("deptid", departName);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Example: with "a,b" stored, keyword "b" moves b to the front of historyKeywords and leaves
     * the string as is, while keyword "c" makes the string "a,b,c" and puts c first in the list;
     * empty keywords are skipped.
     */
    private void saveSearchHistory(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            boolean isSave = true;
            String history = AppPrefs.getString("search_dept_txt", null);
            if (!TextUtils.isEmpty(history)) {
                String[] histories = history.split(",");
                if ((histories != null) && (histories.length > 0)) {
                    for (String h : histories) {
                        if (h.equals(keyword)) {
                            isSave = false;
                            activity.historyKeywords.remove(keyword);
                            activity.historyKeywords.add(0, keyword);
                            break;
                        }
                    }
                }
            }
            if (isSave) {
                if (history != null) {
                    AppPrefs.putString("search_dept_txt", history + "," + keyword);
                } else {
                    AppPrefs.putString("search_dept_txt", keyword);
                }
                activity.historyKeywords.add(0, keyword);
            }
        }
    }
}

/*
 * Starts a doctor search with the typed name when the search button is clicked, or shows a toast
 * asking for a name if the box is empty.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;

/**
 * 搜索按钮点击监听器
 */
class SpecialDocSearchClickListener implements View.OnClickListener {

    private final SearchSepcialDocActivity activity;

    SpecialDocSearchClickListener(SearchSepcialDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String docName = activity.searchText.getText().toString();
        // The text is not trimmed, so a name of only spaces counts as non-empty and is searched as
        // typed.
        if (!TextUtils.isEmpty(docName)) {
            activity.searchDoctors(docName);
        } else {
            activity.showToast("请输入医生名字!");
        }
    }
}

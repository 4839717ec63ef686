/*
 * A click finishes the department search activity; nothing else changes.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SearchDepartFinishListener implements View.OnClickListener {

    final SearchDepartActivity activity;

    SearchDepartFinishListener(SearchDepartActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

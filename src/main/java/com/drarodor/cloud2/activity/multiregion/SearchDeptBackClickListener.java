/*
 * Back button handler for the department search screen; it only finishes the activity, returning
 * to whatever launched it.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

class SearchDeptBackClickListener implements View.OnClickListener {
    final SearchDeptByAreaHosActivity activity;

    SearchDeptBackClickListener(SearchDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

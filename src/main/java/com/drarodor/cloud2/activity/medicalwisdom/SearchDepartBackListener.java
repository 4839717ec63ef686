/*
 * Finishes the department search activity on any click of the view this listener is attached to.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SearchDepartBackListener implements View.OnClickListener {

    final SearchDepartActivity activity;

    SearchDepartBackListener(SearchDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

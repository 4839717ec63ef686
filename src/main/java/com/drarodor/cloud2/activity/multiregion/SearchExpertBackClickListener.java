/*
 * Back button handler for the expert search screen; it finishes the activity and does nothing
 * else.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

class SearchExpertBackClickListener implements View.OnClickListener {
    final SearchExpertActivity activity;

    SearchExpertBackClickListener(SearchExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

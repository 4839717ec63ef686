/*
 * Click listener whose onClick does nothing; it keeps the activity but never reads it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class HomeEmptyClickListener implements View.OnClickListener {
    private final SingleHosAutoHomeActivity activity;

    HomeEmptyClickListener(SingleHosAutoHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

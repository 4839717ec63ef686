/*
 * Click listener for the allergy history screen with an empty onClick, so tapping its view does
 * nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class IgnoreClickListener implements View.OnClickListener {

    IgnoreClickListener(AllergicHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    }

    final AllergicHistoryActivity activity;
}

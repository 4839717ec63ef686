/*
 * Click handler whose onClick does nothing, so any view it is registered on takes taps without
 * acting on them.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PastHistoryNoopClickListener implements View.OnClickListener {
    final PastHistoryActivity activity;

    PastHistoryNoopClickListener(PastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}

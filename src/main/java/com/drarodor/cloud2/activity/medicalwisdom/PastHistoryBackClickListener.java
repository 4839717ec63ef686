/*
 * Click handler that passes every tap straight to PastHistoryActivity.goBack, the same method the
 * long-press dialog's negative button calls.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PastHistoryBackClickListener implements View.OnClickListener {
    final PastHistoryActivity activity;

    PastHistoryBackClickListener(PastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // PastHistoryActivity's goBack deletes the selected record.
        activity.goBack();
    }
}

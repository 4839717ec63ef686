/*
 * Opens AddPastHistoryActivity from PastHistoryActivity with request code 0. Any result it sets
 * comes back to PastHistoryActivity.onActivityResult under that code.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class PastHistoryAddClickListener implements View.OnClickListener {
    final PastHistoryActivity activity;

    PastHistoryAddClickListener(PastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddPastHistoryActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}

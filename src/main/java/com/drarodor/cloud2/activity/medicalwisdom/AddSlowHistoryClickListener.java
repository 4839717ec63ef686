/*
 * Opens AddSlowHistoryActivity from SlowHistoryActivity when the view is clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class AddSlowHistoryClickListener implements View.OnClickListener {
    final SlowHistoryActivity activity;
    AddSlowHistoryClickListener(SlowHistoryActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddSlowHistoryActivity.class);
        // Request code 0 identifies this launch when the result comes back to SlowHistoryActivity.
        activity.startActivityForResult(intent, 0);
    }
}

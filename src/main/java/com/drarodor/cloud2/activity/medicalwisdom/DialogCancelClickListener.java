/*
 * Clicking runs SlowHistoryActivity.deleteHistory(), which deletes the selected slow-history
 * entry.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final SlowHistoryActivity activity;
    DialogCancelClickListener(SlowHistoryActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        activity.deleteHistory();
    }
}

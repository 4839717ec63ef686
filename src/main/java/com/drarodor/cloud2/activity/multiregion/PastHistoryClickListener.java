/*
 * Click handler on the health manager screen that opens PastHistoryActivity with no extras.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.PastHistoryActivity;

/**
* 既往病史
*/
class PastHistoryClickListener implements View.OnClickListener {

    PastHistoryClickListener(HealthManagerActivity me) {
        this.activity = me;
    }

    final HealthManagerActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PastHistoryActivity.class);
        // CLEAR_TOP closes any activities above an existing PastHistoryActivity in the task rather
        // than stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

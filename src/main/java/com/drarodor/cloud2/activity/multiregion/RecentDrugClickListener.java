/*
 * Click handler that opens RecentlyDrugHistoryActivity and hands it the health manager's
 * recentDrugList under the "list" key.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarodor.cloud2.activity.medicalwisdom.RecentlyDrugHistoryActivity;

class RecentDrugClickListener implements View.OnClickListener {
    final HealthManagerActivity activity;

    RecentDrugClickListener(HealthManagerActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RecentlyDrugHistoryActivity.class);
        Bundle extras = new Bundle();
        // Intent extras are marshalled when the activity starts, so the new screen gets the list
        // as it stands at click time.
        extras.putSerializable("list", activity.recentDrugList);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}

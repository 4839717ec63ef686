/*
 * Item click handler for the health manager's slowHistoryList. It opens SlowHistoryActivity for
 * the tapped row and passes that row's label as the "diseaseName" extra.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.medicalwisdom.SlowHistoryActivity;

class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
    DiseaseItemClickListener(HealthManagerActivity me) {
        this.activity = me;
    }

    final HealthManagerActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SlowHistoryActivity.class);
        // position indexes slowHistoryList directly, so the list must hold its rows in the order
        // the list view shows them.
        intent.putExtra("diseaseName", activity.slowHistoryList.get(position).label);
        // With CLEAR_TOP, an existing SlowHistoryActivity in the task has the activities above it
        // closed instead of a second copy stacking up.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

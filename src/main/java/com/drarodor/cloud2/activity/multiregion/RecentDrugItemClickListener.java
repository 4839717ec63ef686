/*
 * Row click handler for the recent drug list. It opens RecentlyDrugHistoryActivity with the whole
 * recentDrugList as a serializable "list" extra.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.medicalwisdom.RecentlyDrugHistoryActivity;

class RecentDrugItemClickListener implements AdapterView.OnItemClickListener {
    final HealthManagerActivity activity;

    RecentDrugItemClickListener(HealthManagerActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position and id are not read, so every row opens the same screen with the full list,
        // whichever drug was tapped.
        Intent intent = new Intent(activity, RecentlyDrugHistoryActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("list", activity.recentDrugList);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}

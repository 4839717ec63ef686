/*
 * Handles a tap on a district row by moving the left list's selection and swapping the right
 * list's hospitals for that district's group.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.AdapterView;

import java.util.Collection;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    final ExpertIntroductionActivity activity;

    DistrictItemClickListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // updateHeaderView receives the old selection before setSelectedPosition overwrites it.
        // For example, moving from district 0 to district 2 passes (0, 2).
        activity.updateHeaderView(activity.leftAdapter.getSelectedPosition(), position);
        activity.leftAdapter.setSelectedPosition(position);
        activity.leftAdapter.notifyDataSetChanged();

        // The shared hospitals list is emptied and refilled in place from hospitalGroups at the
        // same index, so leftItems and hospitalGroups must stay index-aligned.
        activity.hospitals.clear();
        activity.hospitals.addAll((Collection) activity.hospitalGroups.get(position));
        activity.rightAdapter.notifyDataSetChanged();
    }
}

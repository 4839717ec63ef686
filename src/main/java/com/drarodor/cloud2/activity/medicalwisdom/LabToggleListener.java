/*
 * Switches the lab section between expanded and collapsed on each click. Expanded shows the full
 * labList with the slide-up arrow; collapsed shows the buildDisplayList result with the slide-down
 * arrow.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.ListViewUtils;

class LabToggleListener implements View.OnClickListener {

    final MedicalDetailsActivity activity;

    LabToggleListener(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the branch below handles the state being entered.
        activity.labExpanded = !activity.labExpanded;
        if (activity.labExpanded) {
            activity.labArrow.setBackgroundResource(R.drawable.examine_check_slide_up);
            activity.labAdapter.items = activity.labList;
            activity.labAdapter.notifyDataSetChanged();
            ListViewUtils.setListHeight(activity.labListView);
        } else {
            activity.labArrow.setBackgroundResource(R.drawable.examine_check_slide_down);
            // The collapsed state uses the same buildDisplayList call that
            // MedicalDetailsResponseHandler applies when lab data first arrives.
            activity.labAdapter.items = MedicalDetailsActivity.buildDisplayList(activity, activity.labList);
            activity.labAdapter.notifyDataSetChanged();
            ListViewUtils.setListHeight(activity.labListView);
        }
    }
}

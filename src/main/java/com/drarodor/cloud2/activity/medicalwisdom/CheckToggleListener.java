/*
 * Switches the check-report section between expanded and collapsed on each click. Expanded shows
 * the full checkList with the slide-up arrow; collapsed shows the buildDisplayList result with the
 * slide-down arrow.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.ListViewUtils;

class CheckToggleListener implements View.OnClickListener {

    final MedicalDetailsActivity activity;

    CheckToggleListener(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the branch below handles the state being entered.
        activity.checkExpanded = !activity.checkExpanded;
        if (activity.checkExpanded) {
            activity.checkArrow.setBackgroundResource(R.drawable.examine_check_slide_up);
            activity.checkAdapter.items = activity.checkList;
            activity.checkAdapter.notifyDataSetChanged();
            // The list height is recomputed after the data change because the item count differs
            // between the two states.
            ListViewUtils.setListHeight(activity.checkListView);
        } else {
            activity.checkArrow.setBackgroundResource(R.drawable.examine_check_slide_down);
            activity.checkAdapter.items = MedicalDetailsActivity.buildDisplayList(activity, activity.checkList);
            activity.checkAdapter.notifyDataSetChanged();
            ListViewUtils.setListHeight(activity.checkListView);
        }
    }
}

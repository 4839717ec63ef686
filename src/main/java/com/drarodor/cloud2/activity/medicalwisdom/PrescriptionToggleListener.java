/*
 * Switches the prescription section between expanded and collapsed on each click. Expanded shows
 * the full prescriptionList with the slide-down arrow; collapsed shows the buildDisplayList result
 * with the slide-up arrow.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.ListViewUtils;

class PrescriptionToggleListener implements View.OnClickListener {

    final MedicalDetailsActivity activity;

    PrescriptionToggleListener(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so the branch below handles the state being entered.
        activity.prescriptionExpanded = !activity.prescriptionExpanded;
        if (activity.prescriptionExpanded) {
            activity.prescriptionArrow.setBackgroundResource(R.drawable.examine_check_slide_down);
            activity.prescriptionAdapter.items = activity.prescriptionList;
            activity.prescriptionAdapter.notifyDataSetChanged();
            // The height is recomputed after the data change because the number of rows differs
            // between the two states.
            ListViewUtils.setListHeight(activity.prescriptionListView);
        } else {
            activity.prescriptionArrow.setBackgroundResource(R.drawable.examine_check_slide_up);
            activity.prescriptionAdapter.items = MedicalDetailsActivity.buildDisplayList(activity, activity.prescriptionList);
            activity.prescriptionAdapter.notifyDataSetChanged();
            ListViewUtils.setListHeight(activity.prescriptionListView);
        }
    }
}

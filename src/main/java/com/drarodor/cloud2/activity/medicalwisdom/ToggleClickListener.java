/*
 * Flips the lab report screen's expanded flag. When expanded, it shows the text container in front
 * with a slide-up arrow; otherwise it hides the container and shows a slide-down arrow.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;

class ToggleClickListener implements View.OnClickListener {
    final LabReportDetailMyReportActivity activity;

    ToggleClickListener(LabReportDetailMyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isExpanded is flipped first, so the branch below reflects the new state.
        activity.isExpanded = !activity.isExpanded;
        if (activity.isExpanded) {
            activity.labTextContainer.setVisibility(View.VISIBLE);
            activity.labTextContainer.bringToFront();
            activity.expandImage.setBackgroundResource(R.drawable.examine_check_slide_up);
        } else {
            // INVISIBLE rather than GONE, so the container keeps its layout space while hidden.
            activity.labTextContainer.setVisibility(View.INVISIBLE);
            activity.expandImage.setBackgroundResource(R.drawable.examine_check_slide_down);
        }
    }
}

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
        // expanded is flipped first, so the branch below reflects the new state.
        activity.expanded = !activity.expanded;
        if (activity.expanded) {
            activity.detailPanel.setVisibility(View.VISIBLE);
            // bringToFront draws the panel above its siblings.
            activity.detailPanel.bringToFront();
            activity.arrowView.setBackgroundResource(R.drawable.examine_check_slide_up);
        } else {
            // INVISIBLE keeps the panel's space in the layout.
            activity.detailPanel.setVisibility(View.INVISIBLE);
            activity.arrowView.setBackgroundResource(R.drawable.examine_check_slide_down);
        }
    }
}

/*
 * Switches the report screen to the inspect list. It hides the check list, styles the inspect tab
 * as selected and the check tab as default, then queries inspect reports.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;

class ReportTabClickListener implements View.OnClickListener {
    final InspectAndCheckActivity activity;

    ReportTabClickListener(InspectAndCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkList.setVisibility(View.GONE);
        activity.inspectList.setVisibility(View.VISIBLE);
        activity.inspectTab.setTextColor(activity.whiteColor);
        activity.inspectTab.setBackgroundResource(R.drawable.tab_choosed);
        activity.checkTab.setTextColor(activity.titleBarColor);
        activity.checkTab.setBackgroundResource(R.drawable.tab_default);
        // A new query goes out on every click, even when this tab is already active.
        activity.queryInspectReports();
    }
}

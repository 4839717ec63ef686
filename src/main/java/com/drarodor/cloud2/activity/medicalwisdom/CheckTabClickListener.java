/*
 * Switches the report screen to the check list. It hides the inspect list, shows the check list,
 * styles the check tab as selected and the inspect tab as default, then asks the activity to query
 * exam reports.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;

class CheckTabClickListener implements View.OnClickListener{
    final InspectAndCheckActivity activity;

    CheckTabClickListener(InspectAndCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inspectList.setVisibility(View.GONE);
        activity.checkList.setVisibility(View.VISIBLE);
        activity.checkTab.setBackgroundResource(R.drawable.tab_choosed);
        activity.checkTab.setTextColor(activity.whiteColor);
        activity.inspectTab.setBackgroundResource(R.drawable.tab_default);
        activity.inspectTab.setTextColor(activity.titleBarColor);
        // A new query goes out on every click, even when this tab is already showing.
        activity.queryExamReports();
    }
}

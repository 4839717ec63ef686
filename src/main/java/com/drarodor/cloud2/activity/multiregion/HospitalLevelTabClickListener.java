/*
 * Handles a tap on a tab in titleFlowLayout. It moves the highlight from the tab at titleSelected
 * to the tapped one and records the index of the matching titleOptions entry as the pending
 * selection.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.LocationInfo;

class HospitalLevelTabClickListener implements View.OnClickListener {

    final ExpertIntroductionActivity activity;

    HospitalLevelTabClickListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Un-highlights the child at the old titleSelected index, which assumes tab order follows
        // titleOptions.
        activity.titleFlowLayout.getChildAt(activity.titleSelected).setSelected(false);
        ((TextView) activity.titleFlowLayout.getChildAt(activity.titleSelected)).setTextColor(activity.getResources().getColor(R.color.black_two_font));
        v.setSelected(true);
        ((TextView) v).setTextColor(activity.getResources().getColor(R.color.white));
        TextView tv;
        // The match is on getPhone text against the tab label. With no match titleSelected is
        // unchanged, and with duplicates the last match wins.
        for (int i = 0; i < activity.titleOptions.size(); i++) {
            tv = (TextView) v;
            if (tv.getText().toString().equals(((LocationInfo) activity.titleOptions.get(i)).getPhone())) {
                activity.titleSelected = i;
            }
        }
    }
}

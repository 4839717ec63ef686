/*
 * Handles a tap on a tab in levelFlowLayout. It moves the highlight from the tab at levelSelected
 * to the tapped one, then records the tapped option's index as the pending level selection.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.LocationInfo;

class DistrictTabClickListener implements View.OnClickListener {

    final ExpertIntroductionActivity activity;

    DistrictTabClickListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The highlight is cleared from the child at the old levelSelected index, which assumes
        // the tab order matches levelOptions.
        activity.levelFlowLayout.getChildAt(activity.levelSelected).setSelected(false);
        ((TextView) activity.levelFlowLayout.getChildAt(activity.levelSelected)).setTextColor(activity.getResources().getColor(R.color.black_two_font));
        v.setSelected(true);
        ((TextView) v).setTextColor(activity.getResources().getColor(R.color.white));
        TextView tv;
        // The new index is the option whose getPhone text equals the tab label. With no match
        // levelSelected stays unchanged, and with duplicate labels the last match wins. The value
        // is only committed when the filter is confirmed.
        for (int i = 0; i < activity.levelOptions.size(); i++) {
            tv = (TextView) v;
            if (tv.getText().toString().equals(((LocationInfo) activity.levelOptions.get(i)).getPhone())) {
                activity.levelSelected = i;
            }
        }
    }
}

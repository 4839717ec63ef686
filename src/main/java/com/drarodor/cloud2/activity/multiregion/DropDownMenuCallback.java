/*
 * Restores the filter tabs when drop-down menu 1 is selected. Pending picks in levelSelected and
 * titleSelected are discarded and the tabs are re-highlighted at the committed leftSelected and
 * rightSelected indices.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.view.DropDownMenu;

class DropDownMenuCallback implements DropDownMenu.OnMenuSelectListener {
    final ExpertIntroductionActivity activity;

    DropDownMenuCallback(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuSelect(int index) {
        // Only menu index 1 holds the filter tabs; every other index is ignored.
        if (index == 1) {
            // Skipped when levelOptions is null or empty. Otherwise the pending tab is
            // un-highlighted and the last confirmed tab is highlighted. For example, with
            // leftSelected 1 and an unconfirmed tap leaving levelSelected at 3, tab 3 is cleared
            // and levelSelected returns to 1.
            if (activity.levelOptions != null && activity.levelOptions.size() > 0) {
                activity.levelFlowLayout.getChildAt(activity.levelSelected).setSelected(false);
                ((TextView) activity.levelFlowLayout.getChildAt(activity.levelSelected)).setTextColor(activity.getResources().getColor(R.color.black_two_font));
                activity.levelFlowLayout.getChildAt(activity.leftSelected).setSelected(true);
                ((TextView) activity.levelFlowLayout.getChildAt(activity.leftSelected)).setTextColor(activity.getResources().getColor(R.color.white));
                activity.levelSelected = activity.leftSelected;
            }
            // Same revert for the title tabs, keyed on titleOptions and rightSelected.
            if (activity.titleOptions != null && activity.titleOptions.size() > 0) {
                activity.titleFlowLayout.getChildAt(activity.titleSelected).setSelected(false);
                ((TextView) activity.titleFlowLayout.getChildAt(activity.titleSelected)).setTextColor(activity.getResources().getColor(R.color.black_two_font));
                activity.titleFlowLayout.getChildAt(activity.rightSelected).setSelected(true);
                ((TextView) activity.titleFlowLayout.getChildAt(activity.rightSelected)).setTextColor(activity.getResources().getColor(R.color.white));
                activity.titleSelected = activity.rightSelected;
            }
        }
    }
}

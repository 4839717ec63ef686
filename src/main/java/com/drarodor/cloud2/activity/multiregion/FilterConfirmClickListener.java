/*
 * Commits the pending filter tab selections, reads their codes into docTitle and hosLevel, closes
 * the menu and reloads.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;

import com.drarodor.cloud2.activity.bean.LocationInfo;

class FilterConfirmClickListener implements View.OnClickListener {

    final ExpertIntroductionActivity activity;

    FilterConfirmClickListener(ExpertIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Copying the pending indices into leftSelected and rightSelected makes them the values
        // DropDownMenuCallback restores on the next menu open. Both option lists must hold an
        // entry at those indices.
        activity.leftSelected = activity.levelSelected;
        activity.rightSelected = activity.titleSelected;
        activity.docTitle = ((LocationInfo) activity.levelOptions.get(activity.leftSelected)).getName();
        activity.hosLevel = ((LocationInfo) activity.titleOptions.get(activity.rightSelected)).getName();
        activity.dropDownMenu.closeMenu();
        activity.refreshData();
    }
}

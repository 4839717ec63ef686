/*
 * Commits the filter choices made in the popup: each pending tab index becomes the applied index,
 * the matching term's code is stored as the filter value, and the package list is reloaded with
 * the popup closed.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.bean.LocationInfo;
import com.drarodor.cloud2.common.StringUtils;

/**
 * 筛选确认点击事件
 */
class FilterConfirmClickListener implements View.OnClickListener {

    final PhysicalExaminationIndexActivity activity;

    FilterConfirmClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pending indexes change as tabs are tapped, and copying them here is what makes a
        // selection take effect; closing the popup without confirming leaves the applied filter
        // unchanged.
        activity.sexIndex = activity.pendingSex;
        activity.marriageIndex = activity.pendingMarriage;
        activity.conceiveIndex = activity.pendingConceive;
        activity.priceIndex = activity.pendingPrice;

        // getName returns the term's code, not its display text; an empty or missing code is
        // normalised to an empty string.
        activity.sexValue = ((LocationInfo) activity.sexTerms.get(activity.sexIndex)).getName();
        if (StringUtils.isEmpty(activity.sexValue)) {
            activity.sexValue = "";
        }

        activity.marriageValue = PhysicalExaminationIndexActivity.marriageTerms.get(activity.marriageIndex).getName();
        if (StringUtils.isEmpty(activity.marriageValue)) {
            activity.marriageValue = "";
        }

        activity.conceiveValue = PhysicalExaminationIndexActivity.conceiveTerms.get(activity.conceiveIndex).getName();
        if (StringUtils.isEmpty(activity.conceiveValue)) {
            activity.conceiveValue = "";
        }

        activity.priceValue = ((LocationInfo) activity.priceTerms.get(activity.priceIndex)).getName();
        if (StringUtils.isEmpty(activity.priceValue)) {
            activity.priceValue = "";
        }

        activity.filterPopup.closeMenu();
        activity.reloadPackages();
    }
}

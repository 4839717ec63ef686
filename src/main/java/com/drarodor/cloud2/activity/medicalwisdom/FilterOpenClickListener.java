/*
 * Closes the filter popup without committing anything, so pending tab choices are not copied into
 * the applied filter.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 关闭筛选框点击事件
 */
class FilterOpenClickListener implements View.OnClickListener {
    final PhysicalExaminationIndexActivity activity;

    FilterOpenClickListener(PhysicalExaminationIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterPopup.closeMenu();
    }
}

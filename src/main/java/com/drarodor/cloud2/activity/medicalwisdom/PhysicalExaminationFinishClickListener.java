/*
 * Closes the physical examination search screen when the bound view is clicked, returning to the
 * screen that launched it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 点击关闭页面
 */
class PhysicalExaminationFinishClickListener implements View.OnClickListener {
    private final SearchPhysicalExaminationActivity activity;

    PhysicalExaminationFinishClickListener(SearchPhysicalExaminationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes the single-hospital department selection screen when the bound view is clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

/**
 * 点击关闭页面
 */
class SelectDeptFinishClickListener implements View.OnClickListener {

    private final SelectDeptBySingleHosActivity activity;

    SelectDeptFinishClickListener(SelectDeptBySingleHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

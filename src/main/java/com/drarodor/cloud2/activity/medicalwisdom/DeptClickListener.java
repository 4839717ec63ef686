/*
 * Opens the department picker from the visit center detail page, marking the request with the
 * fromWhere extra so that the picker's result returns to this activity under request code 1.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

/**
 * 选择就诊科室；所选科室经 AppPrefs 带回 onActivityResult
 */
class DeptClickListener implements View.OnClickListener {
    final VisitCenterDetailActivity activity;

    DeptClickListener(VisitCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectDeptBySingleHosActivity.class);
        intent.putExtra("fromWhere", "visitCenterDetail");
        // 1 = VisitCenterDetailActivity.REQUEST_CODE_DEPT
        activity.startActivityForResult(intent, 1);
    }
}

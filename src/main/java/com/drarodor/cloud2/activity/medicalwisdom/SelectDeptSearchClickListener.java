/*
 * Opens the department search screen with request code 12. It passes along the visit-center detail
 * origin only when this screen was opened from there.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * 搜索科室按钮点击监听器
 */
class SelectDeptSearchClickListener implements View.OnClickListener {

    private final SelectDeptBySingleHosActivity activity;

    SelectDeptSearchClickListener(SelectDeptBySingleHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchDepartActivity.class);
        // Any other or empty origin adds no extra.
        if(!TextUtils.isEmpty(activity.fromWhere) && activity.fromWhere.equals("visitCenterDetail")) {
            intent.putExtra("formWhere", activity.fromWhere);
        }
        activity.startActivityForResult(intent, 12);
    }
}

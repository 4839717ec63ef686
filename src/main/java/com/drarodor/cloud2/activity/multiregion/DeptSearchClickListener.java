/*
 * Opens the department search with the flat list of every loaded child department.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;

class DeptSearchClickListener implements View.OnClickListener {
    final SelectDeptByAreaHosActivity activity;

    DeptSearchClickListener(SelectDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SearchDeptByAreaHosActivity.class);
        intent.putParcelableArrayListExtra("AreaHosDeptList", this.activity.selectedDepts);
        // Started for result with request code 12, so the activity's result handler can tell this
        // reply apart from others.
        this.activity.startActivityForResult(intent, 12);
    }
}

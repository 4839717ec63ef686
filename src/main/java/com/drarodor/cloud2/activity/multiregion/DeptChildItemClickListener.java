/*
 * Handles a tap on a department in the right-hand list: the choice is saved to preferences and the
 * expert introduction opens.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.DeptChildBean;
import com.drarodor.cloud2.prefs.AppPrefs;

class DeptChildItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDeptByAreaHosActivity activity;

    DeptChildItemClickListener(SelectDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeptChildBean dept = (DeptChildBean)this.activity.rightItems.get(position);
        if (this.activity.deptGroups != null) {
            // departName receives getDeptCode(), which DeptListResponseCallback fills from the
            // JSON deptName. deptid receives getDeptName(), which is filled from the JSON deptId.
            AppPrefs.putString("departName", dept.getDeptCode());
            AppPrefs.putString("deptid", dept.getDeptName());
            this.activity.openExpertIntroduction();
        }

    }
}

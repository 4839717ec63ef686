/*
 * Handles a tap on a sub-department. It looks the tapped item up in the deptList the category
 * listener last loaded, saves its name and id to preferences, and lets the activity open the next
 * screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONObject;

/**
 * 科室选项点击监听器
 */
class SelectDeptItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectDeptBySingleHosActivity activity;

    SelectDeptItemClickListener(SelectDeptBySingleHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null deptList, or a position with no JSON object, is ignored and leaves preferences
        // untouched.
        if (activity.deptList != null) {
            JSONObject obj = JsonUtils.getItem(activity.deptList, position);
            if (obj != null) {
                String depName = JsonUtils.getString(obj, "deptName");
                String depId = JsonUtils.getString(obj, "deptId");
                String deptcode = JsonUtils.getString(obj, "gbDeptCode");
                //开始保存科室ID以及名称
                AppPrefs.putString("departName", depName);
                AppPrefs.putString("deptid", depId);
                //页面跳转
                activity.openNextPage();
            }
        }
    }
}

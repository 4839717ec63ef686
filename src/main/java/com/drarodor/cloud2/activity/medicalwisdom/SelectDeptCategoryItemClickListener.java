/*
 * Handles a tap on a department category. It re-reads the cached dataList for the activity's cache
 * file, highlights the tapped category, and loads that category's deptlist into the sub-department
 * adapter.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 科室分类点击监听器
 */
class SelectDeptCategoryItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectDeptBySingleHosActivity activity;

    SelectDeptCategoryItemClickListener(SelectDeptBySingleHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONArray array = JsonUtils.getArray(DataCache.getJson(activity.cacheFileName), "dataList");
        // If the cache is missing or its dataList is empty, nothing changes, so the highlight and
        // sub-list stay as they were.
        if (array != null && array.length() > 0) {
            activity.deptAdapter.setExtra(activity.cacheFileName);
            activity.deptAdapter.setSelectedPosition(position);
            activity.deptAdapter.notifyDataSetChanged();
            JSONObject obj = JsonUtils.getItem(array, position);
            // deptList is kept on the activity because SelectDeptItemClickListener reads it to
            // resolve a tapped sub-department.
            activity.deptList = JsonUtils.getArray(obj, "deptlist");
            activity.subDeptAdapter.setData(activity.deptList);
            activity.subDeptAdapter.notifyDataSetChanged();
        }
    }
}

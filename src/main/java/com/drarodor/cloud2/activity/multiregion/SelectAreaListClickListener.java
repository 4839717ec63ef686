/*
 * Handles taps on the area list. It reloads the cached area file, highlights the tapped area in
 * the area adapter and fills the department adapter with that area's nested "list". The resulting
 * deptArray is what SelectAreaItemClickListener indexes on later taps.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

class SelectAreaListClickListener implements AdapterView.OnItemClickListener {
    final SelectAreaActivity activity;

    SelectAreaListClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject data = DataCache.readFile(activity.areaCacheFile);
        JSONArray deptList = JsonUtils.getJsonArray(data, "list");

        // An empty or unreadable cache leaves both adapters and deptArray unchanged.
        if (deptList != null && deptList.length() > 0) {
            activity.areaAdapter.setExtra(activity.areaCacheFile);
            activity.areaAdapter.setSelectedPosition(position);
            activity.areaAdapter.notifyDataSetChanged();

            JSONObject area = JsonUtils.getJsonObjectAt(deptList, position);
            // Replacing deptArray and the adapter data together keeps department row positions in
            // step with the array.
            activity.deptArray = JsonUtils.getJsonArray(area, "list");
            activity.deptAdapter.setData(activity.deptArray);
            activity.deptAdapter.notifyDataSetChanged();
        }
    }
}

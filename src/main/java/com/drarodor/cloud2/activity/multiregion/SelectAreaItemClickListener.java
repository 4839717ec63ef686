/*
 * Handles taps in the department list of the area selection screen, passing the tapped JSON entry
 * from deptArray to onAreaSelected.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

class SelectAreaItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAreaActivity activity;

    SelectAreaItemClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // deptArray is assigned by SelectAreaListClickListener; while it is null, taps are
        // ignored.
        if (activity.deptArray != null) {
            JSONObject area = JsonUtils.getJsonObjectAt(activity.deptArray, position);
            activity.onAreaSelected(area);
        }
    }
}

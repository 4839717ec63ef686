/*
 * On a long press, re-reads the cached area file from disk, takes the entry at the pressed
 * position from its "list" array and passes it to onAreaSelected.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

class SelectAreaItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SelectAreaActivity activity;

    SelectAreaItemLongClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject data = DataCache.readFile(activity.areaCacheFile);
        JSONArray deptList = JsonUtils.getJsonArray(data, "list");
        if (deptList != null && deptList.length() > 0) {
            JSONObject area = JsonUtils.getJsonObjectAt(deptList, position);
            activity.onAreaSelected(area);
        }
        // Returning false reports the long press as not consumed, so the list may still treat it
        // as a normal tap.
        return false;
    }
}

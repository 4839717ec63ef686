/*
 * When a check-list row is tapped, merges the row's tagged JSON with report-level times and
 * specimen from the cache, stores it for the report screen, and opens that screen. It also copies
 * the row at the same position from the cached list into its own cache slot. Data reaches the next
 * screen through DataCache keys rather than intent extras.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CheckListItemClickListener implements AdapterView.OnItemClickListener {
    CheckListItemClickListener(CheckListInfoActivity activity) { this.activity = activity; }
    final CheckListInfoActivity activity;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Rows without a JSON tag are ignored.
        JSONObject jsonObject = (JSONObject) view.getTag();
        if (jsonObject != null) {
            JSONArray array;
            String regTime;
            String repTime;
            String specimen;

            JSONObject retObject = DataCache.getJSONObject("reportListInfo");

            JSONObject dataObject = DataCache.getJSONObject("checklistinfo");
            // The row saved is the one at the same position in the cached list, which relies on
            // that list having the same order as the adapter.
            if (dataObject != null) {
                array = JsonUtils.getJSONArray(dataObject,"list");
                try {
                    DataCache.saveObject(array.getJSONObject(position),
                            "checklistnewinfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

           // The report-level fields come from the cached report list entry and are written into
           // the row's tag object itself, so that object is changed in place.
           regTime = JsonUtils.getString(retObject, "regTime");
            repTime=JsonUtils.getString(retObject, "repTime");
            specimen=JsonUtils.getString(retObject, "specimen");

            try {
				jsonObject.put("regTime", regTime);
			
            jsonObject.put("repTime", repTime);
            jsonObject.put("specimen", specimen);
            jsonObject.put("repId", activity.repId);
			} catch (JSONException e) {
				e.printStackTrace();
			}


            DataCache.saveObject(jsonObject, "reportInfo");

            activity.startActivity(new Intent(activity,
                    CheckReportActivity.class));
        }
    }
}

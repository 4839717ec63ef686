/*
 * Handles replies for the department screen. Code 1 filters the department data, caches it under
 * the activity's cacheFileName and refreshes the department list. On the first load it also
 * selects row 0 and fills the sub-department list from that row's deptlist. Code 2 caches the data
 * object and passes it to loadLeaflet. The progress dialog is dismissed after every reply,
 * whatever the code.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * selectDept responseCallback
 */
class SelectDeptCallback implements HttpCallbacks.ResponseCallback {
    private final SelectDeptBySingleHosActivity activity;

    SelectDeptCallback(SelectDeptBySingleHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (requestCode == 1) {
            JSONObject obj = JsonUtils.parse(response);
            if (obj != null) {
                if ("0".equals(JsonUtils.getString(obj, "code"))) {
                    JSONObject respObj = JsonUtils.getObject(obj, "data");
                    if (respObj != null) {

                        // filterDepts is called here for the cache and called again below for the
                        // first-load list; both calls get the same respObj.
                        DataCache.parseDepts(activity.filterDepts(respObj), activity.cacheFileName);

                        // firstLoad is cleared only after a successful first load, so later
                        // replies only notify the department adapter.
                        if (activity.firstLoad) {
                            JSONArray dataList = JsonUtils.getArray(activity.filterDepts(respObj), "dataList");

                            activity.deptAdapter.setExtra(activity.cacheFileName);
                            // Row 0 is selected to match the sub-department list, which is filled
                            // below from entry 0 of dataList.
                            activity.deptAdapter.setSelectedPosition(0);
                            activity.deptAdapter.notifyDataSetChanged();

                            JSONObject firstObj = JsonUtils.getObjectAt(dataList, 0);
                            activity.deptList = JsonUtils.getArray(firstObj, "deptlist");

                            activity.subDeptAdapter.setData(activity.deptList);
                            activity.subDeptAdapter.notifyDataSetChanged();

                            activity.firstLoad = false;
                        } else {
                            activity.deptAdapter.notifyDataSetChanged();
                        }
                    }
                } else {

                    // An empty messageOut shows nothing here; there is no fallback text.
                    if (JsonUtils.getString(obj, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    } else {
                        String info = JsonUtils.getString(obj, "messageOut");
                        if (!TextUtils.isEmpty(info)) {
                            activity.alertMyDialog(info);
                        }
                    }
                }
            }
        } else if (requestCode == 2) {
            JSONObject obj = JsonUtils.parse(response);
            if (obj != null) {
                JSONObject data = JsonUtils.getObject(obj, "data");
                if (data != null) {
                    DataCache.cacheData(data);

                    activity.loadLeaflet(data);

                }
            }
        }

        // Runs for code 1, code 2 and any other code, so the dialog closes even when a reply is
        // dropped.
        activity.progressHelper.dismiss();

    }
}

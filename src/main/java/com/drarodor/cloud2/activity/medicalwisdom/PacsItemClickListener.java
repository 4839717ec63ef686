/*
 * Handles a tap on a row of a group's pacsList. It takes the row's JSON, and when the network is
 * up, builds a query from device, patient, hospital and report identifiers, shows the progress
 * dialog and sends request 101002 with id 4. InspectResponseHandler then caches that reply as
 * pacsInfo. When offline, a toast is shown instead.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.ExpandableListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class PacsItemClickListener implements ExpandableListView.OnChildClickListener {
    final InspectAndCheckActivity activity;

    PacsItemClickListener(InspectAndCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        JSONObject object = JsonUtils.getJSONObject(activity.getSubList(groupPosition, "pacsList"), childPosition);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            try {
                JSONObject param = new JSONObject();
                // The device id defaults to null when not stored, whereas the other preferences
                // here default to an empty string.
                param.put("appImei", AppPrefs.getString("deviceId", null));
                param.put("actNumber", JsonUtils.getString(object, "actNumber"));
                param.put("patName", activity.userName);
                param.put("hosId", AppPrefs.getString("hosId", ""));
                param.put("repId", JsonUtils.getString(object, "repId"));
                param.put("cardNo", activity.idCard);
                param.put("sysCode", AppPrefs.getString("sysCode", ""));
                activity.progressDialog.show(activity, "正在查询中...", activity.progressCallback);
                activity.requestSender.send("101002", param.toString(), AppPrefs.getString("token", ""), activity.requestCallback, 4);
            } catch (JSONException e) {

            }
        }
        // Returns true for every tap, online or not, which marks the click as handled.
        return true;
    }
}

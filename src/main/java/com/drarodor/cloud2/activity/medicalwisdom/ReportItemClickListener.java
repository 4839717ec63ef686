/*
 * Handles a tap on a check-report row. It reads the row's JSON from the check adapter, and when
 * online, records the row's repId, regTime and repTime on the activity. It then builds a query
 * from device, card, patient and hospital fields, shows the progress dialog and sends request
 * 101004 with id 3. InspectResponseHandler later uses the recorded values to fill in the report it
 * caches. When offline, a toast is shown.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.ExpandableListView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class ReportItemClickListener implements ExpandableListView.OnChildClickListener {
    final InspectAndCheckActivity activity;

    ReportItemClickListener(InspectAndCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        JSONObject object = (JSONObject) activity.checkAdapter.getChild(groupPosition,
                childPosition);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.no_network));
        } else {
            try {
                JSONObject param = new JSONObject();
                param.put("appImei", AppPrefs.getString("deviceId", null));
                param.put("actNumber", JsonUtils.getString(object, "actNumber"));
                param.put("repId", JsonUtils.getString(object, "repId"));
                // Stored on the activity as the fallback repId for when the reply's scheme has
                // none.
                activity.selectedRepId = JsonUtils.getString(object, "repId");
                param.put("cardNo", activity.idCard);
                param.put("itemNo", JsonUtils.getString(object, "itemNo"));
                param.put("hosId", AppPrefs.getString("hosId", ""));
                param.put("sysCode", AppPrefs.getString("sysCode", ""));
                param.put("patName", activity.userName);
                // barCode prefers cardNum, then reportNum, and is left out when both are empty.
                // For example, an empty cardNum with reportNum set sends reportNum.
                if (StringUtils.isNotEmpty(activity.cardNum)) {
                    param.put("barCode", activity.cardNum);
                } else if (StringUtils.isNotEmpty(activity.reportNum)) {
                    param.put("barCode", activity.reportNum);
                }

                activity.selectedRegTime = JsonUtils.getString(object, "regTime");
                activity.selectedRepTime = JsonUtils.getString(object, "repTime");
                activity.progressDialog.show(activity, "正在查询中...",
                        activity.progressCallback);
                activity.requestSender.send("101004", param.toString(), AppPrefs
                        .getString("token", ""), activity.requestCallback, 3);
            } catch (JSONException e) {

            }
        }
        // Returns false, unlike PacsItemClickListener, so the click is not marked as handled.
        return false;
    }
}

/*
 * Turns server replies into SlowHistoryActivity list updates. On a successful list reply, each
 * element of "data" becomes a ServiceDetail in historyList, the list is sorted newest first and
 * the adapter is refreshed. On a successful delete reply, a toast is shown and the list is
 * reloaded. In both cases "501" fetches a captcha, other failures show "message", and the progress
 * helper is always hidden.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ServiceDetail;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles responses of the slow disease history requests;
 * the request code tells the list request (1) from the delete request (2).
 */
class SlowHistoryResponseListener implements HttpCallbacks.ResponseCallback {
    final SlowHistoryActivity activity;
    SlowHistoryResponseListener(SlowHistoryActivity activity) {this.activity = activity;}
    @Override
    public void onResponse(String result, int request) {
        JSONObject resultJson = JsonUtils.parse(result);

        if (request == 1) {
            if ("0".equals(JsonUtils.getString(resultJson, "code"))) {
                // Old entries are dropped only on success, so a failed reload leaves the previous
                // list on screen.
                if (activity.historyList != null && activity.historyList.size() > 0) {
                    activity.historyList.clear();
                }
                JSONArray array = JsonUtils.getJSONArray(resultJson, "data");
                // With an empty or missing "data" array the list stays cleared, no sort runs and
                // the adapter is still notified.
                if (array != null && array.length() > 0) {
                    int count = array.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject item;
                        try {
                            item = array.getJSONObject(i);
                            ServiceDetail data = new ServiceDetail();

                            String id = JsonUtils.getString(item, "id");
                            String recordTime = JsonUtils.getString(item, "recordTime");
                            String diseaseCode = JsonUtils.getString(item, "diseaseCode");
                            String diseaseName = JsonUtils.getString(item, "diseaseName");
                            String description = JsonUtils.getString(item, "description");
                            String recordSource = JsonUtils.getString(item, "recordSource");
                            // Fields go into ServiceDetail slots with unrelated names: id into
                            // title, diseaseCode into startTime, diseaseName into endTime,
                            // description into status, recordSource into remark and recordTime
                            // into content. RecordDateComparator parses content as yyyy/MM/dd.
                            data.setTitle(id);
                            data.setStartTime(diseaseCode);
                            data.setEndTime(diseaseName);
                            data.setStatus(description);
                            data.setRemark(recordSource);
                            data.setContent(recordTime);
                            activity.historyList.add(data);
                        } catch (Exception e) {
                            e.getStackTrace();
                            break;
                        }
                    }
                    // A later recordTime sorts above an earlier one, and entries whose date does
                    // not parse go last.
                    Collections.sort(activity.historyList, new RecordDateComparator(this));
                    activity.historyAdapter.notifyDataSetChanged();
                } else {
                    activity.historyAdapter.notifyDataSetChanged();
                }
            } else {
                if (JsonUtils.getString(resultJson, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    activity.alertMyDialog(JsonUtils.getString(resultJson, "message"));
                }
            }
        }
        // This is a separate if, not an else-if; because the request code is a single value, at
        // most one branch runs.
        if (request == 2) {
            if ("0".equals(JsonUtils.getString(resultJson, "code"))) {

                activity.showQuickToast("当前项已经成功删除");
                // The list is fetched again rather than the entry being removed locally.
                activity.loadHistoryList();
            } else {
                if (JsonUtils.getString(resultJson, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    activity.alertMyDialog(JsonUtils.getString(resultJson, "message"));
                }
            }
        }

        // The helper is hidden for every request code, failures included.
        activity.progressHelper.hide();
    }
}

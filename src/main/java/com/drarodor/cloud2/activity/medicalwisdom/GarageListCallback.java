/*
 * Handles the garage list reply for request 1. On code "0" it turns each item under data into a
 * GarageInfo, appends it to the activity's garageList and refreshes the adapter. It calls for a
 * captcha on "501" and otherwise shows the server message. The loading indicator is dismissed
 * afterwards, whatever the outcome.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.GarageInfo;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车位列表回调处理
 */
class GarageListCallback implements HttpCallbacks.ResponseCallback {

    final GarageManagementActivity activity;

    GarageListCallback(GarageManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseText, int requestId) {
        JSONObject jsonObject = JsonUtils.parse(responseText);
        if (requestId == 1) {
            if (jsonObject != null) {
                String code = JsonUtils.getString(jsonObject, "code");
                if ("0".equals(code)) {
                    // 成功获取数据
                    JSONArray dataArray = JsonUtils.getJSONArray(jsonObject, "data");
                    if (dataArray != null && dataArray.length() > 0) {
                        // The sync view is made visible only when the reply holds at least one
                        // item.
                        activity.setViewVisiableBySynchronization(activity.syncView);
                        Date currDate = new Date();
                        // One timestamp is formatted before the loop, so every item added from
                        // this reply shows the same update time rather than the server's.
                        String currDateString = activity.timeFormat.format(currDate);
                        int len = dataArray.length();
                        for (int i = 0; i < len; i++) {
                            try {
                                JSONObject itemObject = dataArray.getJSONObject(i);
                                GarageInfo bean = new GarageInfo();
                                bean.setId(JsonUtils.getString(itemObject, "id"));
                                bean.setFloorName(JsonUtils.getString(itemObject, "floorName"));
                                bean.setLeftNum(JsonUtils.getString(itemObject, "leftNum"));
                                bean.setUpdateTime(currDateString);
                                bean.setTotalNum(JsonUtils.getString(itemObject, "totalNum"));
                                // Items are appended; garageList is never cleared here, so entries
                                // from an earlier reply stay in the list.
                                activity.garageList.add(bean);
                            } catch (Exception e) {
                                // A failing item stops the loop. Items after it are dropped, and
                                // those added before it stay in the list.
                                break;
                            }
                        }
                    }
                    // The check looks at the whole list, not at this reply. If earlier entries
                    // exist and this reply had none, it still reports success.
                    if (activity.garageList != null && activity.garageList.size() > 0) {
                        activity.garageAdapter.notifyDataSetChanged();
                        activity.alertMyDialog("加载成功！");
                    } else {
                        activity.alertMyDialog("暂无数据！");
                    }
                } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String msg = JsonUtils.getString(jsonObject, "messageOut");
                    // An empty messageOut shows no dialog at all.
                    if (!TextUtils.isEmpty(msg)) {
                        activity.alertMyDialog(msg);
                    }
                }
            }
        }

        // Runs even when the reply fails to parse or the request id is not 1.
        activity.loadingHelper.dismiss();
    }

}

/*
 * Parses the third-party service list reply for JyzdThirdPartActivity. On code "0" it rebuilds
 * thirdPartList from the data, refreshes the adapter and attaches the row click listener. Code 501
 * requests a captcha, and any other code shows the server's messageOut text when it is present.
 * The loading indicator is dismissed for every reply.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.OrderInfo;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ThirdPartListCallback implements HttpCallbacks.ResponseCallback {
    final JyzdThirdPartActivity activity;

    ThirdPartListCallback(JyzdThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestType) {
        JSONObject repObj = JsonUtils.parseObject(response);
        if (requestType == 1 && repObj != null) {
            if ("0".equals(JsonUtils.getString(repObj, "code"))) {
                JSONObject dataObj = JsonUtils.getJsonObject(repObj, "data");
                // The list is cleared before the data is checked, so a success reply without a
                // "data" object or list leaves the screen empty.
                activity.thirdPartList.clear();
                if (dataObj != null) {
                    JSONArray arr = JsonUtils.getJsonArray(dataObj, "thirdPartyList");
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject tempObj = JsonUtils.getJsonObjectAt(arr, i);
                            if (tempObj != null) {
                                // Fields go into OrderInfo under reused names, for example
                                // aliasName into patientName and tpWechatUrl into payType.
                                // ThirdPartItemClickListener reads those two back, so the mappings
                                // must change together.
                                OrderInfo info = new OrderInfo();
                                info.setOrderNo(JsonUtils.getString(tempObj, "id"));
                                info.setOrderDate(JsonUtils.getString(tempObj, "name"));
                                info.setPatientName(JsonUtils.getString(tempObj, "aliasName"));
                                info.setStatus(JsonUtils.getString(tempObj, "tpPhoto"));
                                info.setAmount(JsonUtils.getString(tempObj, "remarks"));
                                info.setPayType(JsonUtils.getString(tempObj, "tpWechatUrl")); // 地址
                                info.setNote(JsonUtils.getString(tempObj, "hosId"));
                                activity.thirdPartList.add(info);
                            }
                        }
                    }
                }

                activity.thirdPartAdapter.notifyDataSetChanged();

                // The listener is attached only after a successful load, and each success installs
                // a new one in place of the previous one.
                activity.thirdPartListView.setOnItemClickListener(new ThirdPartItemClickListener(this));
            } else if (JsonUtils.getString(repObj, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String msg = JsonUtils.getString(repObj, "messageOut");
                if (msg != null && !msg.equals("")) {
                    activity.alertMyDialog(msg);
                }
            }
        }
        // Runs even for replies that could not be parsed and for other request types.
        activity.loadingHelper.dismiss();
    }
}

/*
 * Handles the response to the check-list report query, which arrives as type 2. On success with a
 * non-empty list, the data object is cached and the list is shown in place of the empty message.
 * Code 501 requests a captcha. Other codes hide the list and show the server message or a generic
 * retry hint. The progress indicator is dismissed after every response.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

class CheckListResultListener implements HttpCallbacks.ResponseCallback {
    CheckListResultListener(CheckListInfoActivity activity) { this.activity = activity; }
    final CheckListInfoActivity activity;
    @Override
    public void onResponse(String response, int t) {
        JSONObject json = JsonUtils.parse(response);
        if (t == 2) {//获取报告列表
            if ("0".equals(JsonUtils.getString(json,"code"))) {
                JSONObject jsonObject=JsonUtils.getJSONObject(json, "data");
                if(jsonObject != null){
                    JSONArray array=JsonUtils.getJSONArray(jsonObject, "list");
                    // A successful response with an empty list changes neither the views nor the
                    // cache, so whatever was shown before stays on screen.
                    if(array.length()>0){
                        activity.noMessageText.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        DataCache.putObject(jsonObject, "checklistinfo");
                        activity.adapter.notifyDataSetChanged();	//更新listview
                    }
                }
            }else if (JsonUtils.getString(json,"code").equals("501")){
                BaseActivity.getCaptcha();
            }else {
                activity.listView.setVisibility(View.GONE);
                activity.noMessageText.setVisibility(View.VISIBLE);
                String rebackInfo=JsonUtils.getString(json,"messageOut");
                if (StringUtils.isNotEmpty(rebackInfo)) {
                    activity.alertMyDialog(rebackInfo);
                } else {
                    // The fallback text tells the user the network is unstable and asks them to
                    // retry later.
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
        activity.progressHelper.dismiss();
    }
}

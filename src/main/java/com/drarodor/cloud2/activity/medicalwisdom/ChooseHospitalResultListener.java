/*
 * Rebuilds the hospital selection list from the type 1 response. On success it clears ListUtils,
 * then parses the hospitals: unfiltered when the screen was opened from the hospital guide, and
 * filtered with the show flag otherwise. It then replaces the activity's hospitals and refreshes
 * the adapter. Code 501 requests a captcha, and other failures show the server message or a
 * generic retry hint.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListUtils;
import com.drarodor.cloud2.common.StringUtils;

import java.util.List;

import org.json.JSONObject;

class ChooseHospitalResultListener implements HttpCallbacks.ResponseCallback {
    ChooseHospitalResultListener(ChooseHospitalActivity activity) { this.activity = activity; }
    final ChooseHospitalActivity activity;
    @Override
    public void onResponse(String response, int t) {
        if (t == 1) {// 获取医院列表
            // The indicator is dismissed before parsing, and only for type 1 responses; other
            // types leave it showing.
            activity.progressHelper.dismiss();
            JSONObject json = JsonUtils.parse(response);
            if (json != null) {
                String code = JsonUtils.getString(json,"code");
                if ("0".equals(code)) {
                    JSONObject jsonObject = JsonUtils.getJSONObject(json, "data");
                    List<HospitalBean> parsedHospitals;
                    ListUtils.clear();
                    if(StringUtils.isNotEmpty(activity.formWhere)&&activity.formWhere.equals("hospitalGuide")){
                        /** 综合列表请求*/
                        parsedHospitals = activity.hospitalRequestDefaults.parseHospitals(jsonObject);
                    }else{
                        /** 有条件过滤医院列表请求*/
                        parsedHospitals = activity.hospitalRequestDefaults.parseHospitalsFiltered(jsonObject, "show");
                    }
                    // The same list instance is emptied and refilled, so existing references to
                    // activity.hospitals stay valid.
                    if(activity.hospitals!=null &&activity. hospitals.size()>0){
                        activity.hospitals.clear();
                    }
                    activity.hospitals.addAll(parsedHospitals);
                    activity.hospitalAdapter.notifyDataSetChanged();
                }else if (JsonUtils.getString(json,"code").equals("501")){
                    BaseActivity.getCaptcha();
                }else{
                    String alertInfo = JsonUtils.getString(json,"messageOut");
                    if (StringUtils.isNotEmpty(alertInfo)) {
                        activity.alertMyDialog(alertInfo);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            } else {
                // Reached when the response did not parse into an object; a non-empty message is
                // shown, otherwise the generic retry hint.
                String rebackInfo = JsonUtils.getString(json,"message");
                if(!TextUtils.isEmpty(rebackInfo)){
                    activity.alertMyDialog(rebackInfo);
                }
                else{
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
    }
}

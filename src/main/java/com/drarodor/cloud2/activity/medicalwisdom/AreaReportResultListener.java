/*
 * Handles HTTP responses for the area report screen by branching on the request type passed with
 * each response. Type 2 is the online report check: success opens the inspection screen with the
 * query fields held by the activity, code 501 triggers a captcha request, and other codes show the
 * server message. Type 3 is the hospital list: the first hospital that is both clickable and
 * displayed is stored in preferences as the current hospital, and the activity refreshes. For
 * every type and outcome, the progress indicator is dismissed at the end.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.parser.HospitalParser;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class AreaReportResultListener implements HttpCallbacks.ResponseCallback {
    AreaReportResultListener(AreamReportActivity activity) { this.activity = activity; }
    final AreamReportActivity activity;
    @Override
    public void onResponse(String response, int t) {
        // Each branch checks the parsed object for null; when it is null nothing is shown and only
        // the progress indicator is dismissed.
        JSONObject json = JsonUtils.parse(response);
        if (t == 2) {// 在线验证报告接口
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                if ("0".equals(code)) {
                    JSONObject datas = JsonUtils.getJSONObject(json, "data");
                    // The query fields are forwarded as string extras under these keys, so the
                    // receiving screen must read the same names.
                    Intent intent = new Intent(activity, InspectAndCheckActivity.class);
                    intent.putExtra("str_cardNum", activity.barCode);
                    intent.putExtra("str_reportNum", activity.reportNum);
                    intent.putExtra("str_idCard", activity.idCardNo);
                    intent.putExtra("str_timeStart", activity.startDate);
                    intent.putExtra("str_timeEnd", activity.endDate);
                    intent.putExtra("str_userName", activity.patientName);
                    activity.startActivity(intent);

                }else if (JsonUtils.getString(json,"code").equals("501")){
                    // Code 501 asks the base activity for a captcha instead of showing an error
                    // dialog.
                    BaseActivity.getCaptcha();
                } else {
                    String alertInfo = JsonUtils.getString(json,"messageOut");
                    // An absent or empty message shows no dialog at all.
                    if (alertInfo != null && !alertInfo.equals("")) {
                        DialogUtils.showDialog(activity, "提示", alertInfo,
                                "我知道了");
                    }
                }
            }
        } else if (t == 3) { //获取医院列表
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                if ("0".equals(code)) {
                    // 成功
                    JSONObject datas = JsonUtils.getJSONObject(json, "data");
                    if (datas != null) {
                        JSONArray array = JsonUtils.getJSONArray(datas, "hosList");
                        // Hospitals are scanned in server order, and the loop stops at the first
                        // usable one.
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = JsonUtils
                                        .getJSONObject(array, i);
                                {
                                    // 保存当前选中医院信息
                                    HospitalParser parser = new HospitalParser();
                                    HospitalBean itemhospital = parser
                                            .parseHospital(jsonObject);

                                    // 如果默认医院不可点击
                                    if ((itemhospital.getClickFlag() != null && !itemhospital
                                            .getClickFlag().equals(
                                                    CodeEnums.ClickableFlag.TURE.getCode()))
                                            || (itemhospital.getDisplayFlag() != null && !itemhospital
                                                    .getDisplayFlag()
                                                    .equals(
                                                            CodeEnums.DisplayFlag.TURE
                                                                    .getCode()))) {
                                        continue;
                                    }
                                    AppPrefs.putString("hosName",
                                            itemhospital.getName());
                                    AppPrefs.putString("hosId",
                                            itemhospital.getId());
                                    AppPrefs.putString("hosAliasName",
                                            itemhospital.getAliasName());
                                    // Stored department values are cleared so they do not carry
                                    // over to the newly chosen hospital.
                                    AppPrefs.putString("deptid", null);
                                    AppPrefs.putString("departName", null);
                                    // The refresh runs after the preferences are written, so the
                                    // activity can read the new hospital.
                                    activity.refreshHospital();
                                    break;
                                }
                            }
                        }
                    }

                } else if (JsonUtils.getString(json,"code").equals("501")){
                    BaseActivity.getCaptcha();
                } else {
                    String rebackInfo = JsonUtils.getString(json,
                            "messageOut");
                    if (rebackInfo != null && !rebackInfo.equals("")) {
                        activity.alertMyDialog(rebackInfo);
                    }
                }
            }
        }
        // This is reached for both request types and every outcome, including unrecognized types.
        activity.progressHelper.dismiss();

    }
}

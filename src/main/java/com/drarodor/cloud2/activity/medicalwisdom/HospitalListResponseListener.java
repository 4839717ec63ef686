/*
 * Handles the hospital-list response for the settlement input screen. For request type 1 with code
 * "0", it walks data.hosList and takes the first hospital whose click and display flags are each
 * null or the TURE code. It shows that hospital's name, stores its id on the activity and saves
 * both id and name in preferences, then refreshes the card views. Code "501" calls
 * BaseActivity.getCaptcha, and any other code shows a non-empty messageOut in a dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.parser.HospitalParser;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class HospitalListResponseListener implements HttpCallbacks.ResponseCallback {

    final ExamSettlementInputActivity activity;

    HospitalListResponseListener(ExamSettlementInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int type) {

        JSONObject json = JsonUtils.parse(response);
        if (type == 1) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {// 获取医院列表
                    JSONObject arr = JsonUtils.getJSONObject(json, "data");
                    if (arr != null) {
                        JSONArray hosList = JsonUtils.getJSONArray(arr, "hosList");
                        if (hosList != null && hosList.length() > 0) {
                            for (int i = 0; i < hosList.length(); i++) {
                                JSONObject hosObj = JsonUtils.getJSONObject(hosList, i);
                                HospitalBean hosbean = new HospitalParser().parseHospital(hosObj);
                                String ifClickFlag = hosbean.getClickFlag();
                                String ifDisplayFlag = hosbean.getDisplayFlag();
                                // Example: a null clickFlag with a displayFlag equal to the
                                // DisplayFlag TURE code qualifies, but any other non-null
                                // clickFlag skips that hospital.
                                if ((ifClickFlag == null || ifClickFlag.equals(CodeEnums.ClickableFlag.TURE.getCode())) && (ifDisplayFlag == null || ifDisplayFlag.equals(CodeEnums.DisplayFlag.TURE.getCode()))) {
                                    String hosName = hosbean.getHosName();
                                    // An empty name leaves the view's text unchanged, but the id
                                    // and the name are still saved.
                                    if (hosName != null && !hosName.equals("")) {
                                        activity.hospitalView.setText(hosName);
                                    }
                                    activity.hosId = hosbean.getHosId();
                                    AppPrefs.putString("settlementHosId", activity.hosId);
                                    AppPrefs.putString("settlementHosName", hosName);
                                    activity.refreshCardVisibility();
                                    // Only the first qualifying hospital is used; later entries
                                    // are not read.
                                    break;
                                }
                            }
                        }
                    }

                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String msgOut = JsonUtils.getString(json, "messageOut");
                    if (msgOut != null && !msgOut.equals("")) {
                        activity.alertMyDialog(msgOut);
                    }
                }
            }
        }
        // Runs after every branch, including other types and unparsed responses, so the loading
        // dialog closes in each of those cases.
        activity.loadingHelper.dismiss();
    }
}

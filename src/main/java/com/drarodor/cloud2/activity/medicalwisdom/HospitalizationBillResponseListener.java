/*
 * Handles HTTP responses for the hospitalization bill screen. Only request id 1 is interpreted,
 * but the loader is dismissed after every response. On code 0, the listener walks data.hosList and
 * picks the first hospital whose flags pass the check. It stores that hospital's name, id and
 * alias in preferences, clears the stored department and calls onHospitalChanged on the activity.
 * Code 501 triggers BaseActivity.getCaptcha, and other codes show messageOut through the
 * activity's alertMyDialog.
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

class HospitalizationBillResponseListener implements HttpCallbacks.ResponseCallback {
    final HospitalizationBillActivity activity;

    HospitalizationBillResponseListener(HospitalizationBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestId) {
        // The body is parsed once before the switch. An unparseable body gives a null root, and
        // then only the loader dismissal at the end runs.
        JSONObject root = JsonUtils.toJsonObject(response);
        JSONObject data = null;

        switch (requestId) {
            case 1:
                if (root != null) {
                    if ("0".equals(JsonUtils.getString(root, "code"))) {
                        data = JsonUtils.getJsonObject(root, "data");
                        if (data != null) {
                            // A missing, null or empty hosList skips the loop, leaving preferences
                            // unchanged and the activity un-notified.
                            JSONArray hospitalArray = JsonUtils.getJsonArray(data, "hosList");
                            if (hospitalArray != null && hospitalArray.length() > 0) {
                                for (int i = 0; i < hospitalArray.length(); i++) {
                                    JSONObject ojo = JsonUtils.getJsonObject(hospitalArray, i);
                                    // Each element gets its own HospitalParser, and the flags are
                                    // read from the parsed bean, not from the raw JSON.
                                    HospitalParser hospitalParser = new HospitalParser();
                                    HospitalBean hosObj = hospitalParser.parseHospital(ojo);
                                    String mainFlag = hosObj.getMainFlag();
                                    String subFlag = hosObj.getSubFlag();
                                    // first hospital whose flags are each unset or TURE
                                    if ((mainFlag == null || mainFlag.equals(CodeEnums.ClickableFlag.TURE.getCode()))
                                            && (subFlag == null || subFlag.equals(CodeEnums.DisplayFlag.TURE.getCode()))) {
                                        // Name, id and alias are overwritten together, so all
                                        // three always describe the same chosen hospital.
                                        AppPrefs.putString("hosName", hosObj.getName());
                                        AppPrefs.putString("hosId", hosObj.getId());
                                        AppPrefs.putString("hosAliasName", hosObj.getAliasName());
                                        // The department keys are cleared because any department
                                        // stored earlier belonged to the previously stored
                                        // hospital.
                                        AppPrefs.putString("deptid", null);
                                        AppPrefs.putString("departName", null);
                                        activity.onHospitalChanged();
                                        // This break leaves only the for loop, so at most one
                                        // hospital is stored. For example, if entry 0 has a
                                        // mainFlag with another code and entry 1 has both flags
                                        // null, entry 1 is stored and the loop stops.
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (JsonUtils.getString(root, "code").equals("501")) {
                        // Reached only when the code is not 0.
                        BaseActivity.getCaptcha();
                    } else {
                        String mmsg = JsonUtils.getString(root, "messageOut");
                        // Null or empty messages are skipped, so no empty dialog is raised.
                        if (mmsg != null && !mmsg.equals("")) {
                            activity.alertMyDialog(mmsg);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Sits outside the switch, so it runs for every request id and every outcome, including a
        // null root.
        activity.loader.dismiss();
    }
}

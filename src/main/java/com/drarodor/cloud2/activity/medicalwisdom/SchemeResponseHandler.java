/*
 * Handles each server reply on the doctor schedule screen according to its request type. Type 1
 * caches and shows doctor info, then starts a schedule query. Type 2 parses the schedule list and
 * loads the intro page. Types 5 and 6 switch the collect button between its two states. Type 3
 * stores the registration fee and chooses the next step from a per-hospital day-parting setting.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

/**
 * 服务器返回消息处理器
 */

class SchemeResponseHandler implements HttpCallbacks.ResponseCallback {
    final DoctorSchemeAndMemo activity;

    SchemeResponseHandler(DoctorSchemeAndMemo i) {
        activity = i;
    }

    @Override
    public void onResponse(String response, int type) {
        JSONObject responseJo = JsonUtils.toJsonObject(response);
        // Dismissed before any branch runs, so the dialog also closes for types that no branch
        // handles.
        activity.loadingDialog.dismiss();
        if (type == 1) {
            if ("0".equals(JsonUtils.getString(responseJo, "code"))) {
                // Only a reply with code "0" is cached and shown, but the schedule query below
                // runs whatever the code was.
                DataCache.saveJson(responseJo, activity.getCacheFileName());
                activity.showDoctorInfo(responseJo);
            }
            // When hasCachedScheme is set, schedules are queried only for the calendar adapter's
            // static selectedDates; otherwise the full schedule is queried.
            if (activity.hasCachedScheme) {
                activity.querySchedulesByDate(com.drarodor.cloud2.adapter.CalendarAdapter.selectedDates);
            } else {
                activity.querySchedule();
            }
        } else if (type == 2) {
            activity.parseSchemeList(responseJo);
            // A null or empty introUrl leaves the web view untouched and shows the no-details text
            // instead.
            if (activity.introUrl != null && !activity.introUrl.equals("")) {
                activity.introWebView.loadUrl(activity.introUrl);
                // Links followed inside the loaded page are loaded into this same WebView by
                // SchemeWebViewClient.
                activity.introWebView.setWebViewClient(new SchemeWebViewClient(this));
            } else {
                activity.noDataView.setText("无详情信息");
            }
        } else if (type == 5) {
            // A null responseJo takes the outer else branch, which shows a dialog only if
            // getString yields non-empty text.
            if (responseJo != null) {
                if ("0".equals(JsonUtils.getString(responseJo, "code"))) {
                    // The tag records the button's next action. It becomes "cancel" after a
                    // successful add, and type 6 sets it back to "add".
                    activity.collectButton.setTag("cancel");
                    activity.collectButton.setBackgroundResource(R.drawable.ic_cancel_collection);
                    activity.alertMyDialog("您已成功收藏该医生");
                } else if (JsonUtils.getString(responseJo, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    // Any other code shows messageOut when it is non-empty, and otherwise a
                    // generic retry prompt.
                    String messageOut = JsonUtils.getString(responseJo, "messageOut");
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            } else {
                String messageOut = JsonUtils.getString(responseJo, "messageOut");
                if (!TextUtils.isEmpty(messageOut)) {
                    activity.alertMyDialog(messageOut);
                }
            }
        } else if (type == 6) {
            // Mirrors type 5, but moves the button back to its add state and icon.
            if (responseJo != null) {
                if ("0".equals(JsonUtils.getString(responseJo, "code"))) {
                    activity.collectButton.setBackgroundResource(R.drawable.ic_add_collection);
                    activity.collectButton.setTag("add");
                    activity.alertMyDialog("您已取消收藏该医生");
                } else if (JsonUtils.getString(responseJo, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String messageOut = JsonUtils.getString(responseJo, "messageOut");
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            } else {
                String messageOut = JsonUtils.getString(responseJo, "messageOut");
                if (!TextUtils.isEmpty(messageOut)) {
                    activity.alertMyDialog(messageOut);
                }
            }
        } else if (type == 3) {
            if (responseJo != null) {
                if ("0".equals(JsonUtils.getString(responseJo, "code"))) {
                    // If the data object is missing, handling ends with no message shown.
                    JSONObject data = JsonUtils.getJsonObject(responseJo, "data");
                    if (data != null) {
                        String fee = JsonUtils.getString(data, "allFee");
                        // The fee key is cleared on every successful reply. regFee is written only
                        // when allFee is non-empty, so an empty allFee leaves the previous regFee
                        // in place and skips navigation.
                        AppPrefs.putString("fee", "");
                        if (StringUtils.isNotEmpty(fee)) {
                            AppPrefs.putString("regFee", fee);
                            // The registration type selects which per-hospital day-parting key is
                            // read. Each branch passes that value, empty by default, to
                            // navigateByPartingFlag; for example, a same-day registration reads
                            // DAY_PARTING_TODAY_REG for activity.hospitalId. A resType that
                            // matches none of the four codes leads to no navigation.
                            if (StringUtils.isNotEmpty(activity.resType)) {
                                if (activity.resType.equals(CodeEnums.RegistrationType.APPOINMENT_REGISTRATION.getCode())) {//预约挂号
                                    String dayParting = AppPrefs.getHospitalString("DAY_PARTING_APPIONTMENT", activity.hospitalId, "");
                                    activity.navigateByPartingFlag(dayParting);
                                } else if (activity.resType.equals(CodeEnums.RegistrationType.DAY_REGISTRATION.getCode())) {//今日挂号
                                    String dayParting = AppPrefs.getHospitalString("DAY_PARTING_TODAY_REG", activity.hospitalId, "");
                                    activity.navigateByPartingFlag(dayParting);
                                } else if (activity.resType.equals(CodeEnums.RegistrationType.REALTIME_REGISTRATION.getCode())) {//现场挂号
                                    String dayParting = AppPrefs.getHospitalString("DAY_PARTING_REAL_TIME_REG", activity.hospitalId, "");
                                    activity.navigateByPartingFlag(dayParting);
                                } else if (activity.resType.equals(CodeEnums.RegistrationType.APPOINMENT.getCode())) {
                                    String dayParting = AppPrefs.getHospitalString("DAY_PARTING_N_REGISTER", activity.hospitalId, "");
                                    activity.navigateByPartingFlag(dayParting);
                                }
                            }
                        }
                    }
                } else if (JsonUtils.getString(responseJo, "code").equals("501")) {
                    // Same 501 handling as the collect replies.
                    BaseActivity.getCaptcha();
                } else {
                    String messageOut = JsonUtils.getString(responseJo, "messageOut");
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            } else {
                // Reached when responseJo is null. A dialog appears only when getString yields
                // non-empty text.
                String messageOut = JsonUtils.getString(responseJo, "messageOut");
                if (!TextUtils.isEmpty(messageOut)) {
                    activity.alertMyDialog(messageOut);
                }
            }
        }


    }

}

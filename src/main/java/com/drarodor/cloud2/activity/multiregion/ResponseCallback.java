/*
 * Handles the area home screen's HTTP responses and picks a branch by request code. Code 2 may
 * open RegisterNoticeUpdateActivity, 5 stores banner data, 4 fills the hospital list, 3 fills the
 * service grid and 6 applies system parameters. Several branches start the next call on the
 * activity: 5 calls queryHospitalByMode, 3 calls searchHospitals, and 4 calls queryUserAgreement
 * or loadBannerData, so screen loading runs as a chain of callbacks. State is shared through the
 * activity's lists, adapters and views and the static RCApplication.enabled, which code 6 resets
 * and codes 2 and 4 read.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.activity.personalcenter.RegisterNoticeUpdateActivity;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.AppManager;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResponseCallback implements com.drarodor.cloud2.common.HttpCallbacks.ResponseCallback {
    /**
     * Every branch reads and updates this activity, and the two click listeners built here reach
     * it through this field.
     */
    final JyzdAreaHomeActivity activity;

    ResponseCallback(JyzdAreaHomeActivity akt) {
        this.activity = akt;
    }

    @Override
    public void onResponse(String xml, int reqCode) {
        JSONObject json = JsonUtils.parse(xml);
        // The loading dialog closes for every response, whatever the request code, before any
        // branch runs.
        activity.loadingDialog.dismiss();

        if (reqCode == 2) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                JSONObject jsonobject = JsonUtils.getJSONObject(json, "data");

                if (jsonobject != null) {
                    String ifUpdateVersion = JsonUtils.getString(jsonobject, "ifUpdateVersion");

                    if (StringUtils.isNotEmpty(ifUpdateVersion)) {
                        // Only this flag value opens the notice screen, which is started for
                        // result with request code 1 so the answer returns to the activity's
                        // onActivityResult.
                        if (ifUpdateVersion.equals(CodeEnums.UpdateFlag.UPDATE.getCode())) {
                            String sysCode = JsonUtils.getString(jsonobject, "sysCode");
                            String appName = JsonUtils.getString(jsonobject, "appName");
                            String consentCode = JsonUtils.getString(jsonobject, "consentCode");
                            String consentVersion = JsonUtils.getString(jsonobject, "consentVersion");
                            String signLocation = JsonUtils.getString(jsonobject, "signLocation");
                            String signDate = JsonUtils.getString(jsonobject, "signDate");

                            Intent intent = new Intent(activity, RegisterNoticeUpdateActivity.class);
                            intent.putExtra("appName", appName);
                            intent.putExtra("consentCode", consentCode);
                            intent.putExtra("consentVersion", consentVersion);
                            intent.putExtra("signLocation", signLocation);
                            intent.putExtra("signDate", signDate);

                            activity.startActivityForResult(intent, 1);
                        }

                    }
                }

                // Runs after any "0" response, whether or not the notice screen opened, and only
                // while RCApplication.enabled is true.
                if (RCApplication.enabled) {
                    activity.loadBannerData();
                }

            } else if (JsonUtils.getString(json, "code").equals("501")) {
                // With "501", no error dialog is shown; the captcha request is made instead.
                BaseActivity.getCaptcha();

            } else {
                String msg = JsonUtils.getString(json, "messageOut");

                if (StringUtils.isNotEmpty(msg)) {
                    activity.alertMyDialog(msg);
                } else {
                    // Fallback text, meaning the network is unstable and to try again later, used
                    // when messageOut is empty.
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }

        if (reqCode == 5) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {

                if (json != null) {
                    JSONObject data = JsonUtils.getJSONObject(json, "data");

                    if (data != null) {
                        // The raw data JSON is kept under "banner" in preferences before
                        // initServiceArea uses it.
                        AppPrefs.putString("banner", data.toString());
                        activity.initServiceArea(data);
                    }
                }
                // Called after every "0" response, even without a data object, so the hospital
                // query always follows.
                activity.queryHospitalByMode();

            } else {
                String msg = JsonUtils.getString(json, "messageOut");

                if (!TextUtils.isEmpty(msg)) {
                    activity.alertMyDialog(msg);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");

                }
            }
        }

        if (reqCode == 4) {
            if (json != null) {

                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    // Cleared before parsing, so a response without data leaves the list empty and
                    // hides serviceLayout instead of showing old hospitals.
                    activity.hospitals.clear();

                    JSONObject data = JsonUtils.getJSONObject(json, "data");

                    if (data != null) {
                        // Only the entries the parser keeps for the "show" filter reach the list.
                        List<HospitalBean> list = activity.hospitalParser.parseHospitalsFiltered(data, "show");
                        activity.hospitals.addAll(list);
                    }
                    if (null != activity.hospitals && activity.hospitals.size() > 0) {
                        activity.serviceLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.serviceLayout.setVisibility(View.GONE);
                    }
                    activity.hospitalAdapter.notifyDataSetChanged();

                    // A new listener is set on each successful response; it reads hospitals at
                    // click time, so it sees the list just filled.
                    activity.hospitalListView.setOnItemClickListener(new HospitalItemClickListener(this));

                    // Logged-in users go on to the agreement query; otherwise banners load only
                    // when RCApplication.enabled is set.
                    if (activity.isLogin()) {
                        activity.queryUserAgreement();
                    } else if (RCApplication.enabled)
                        activity.loadBannerData();

                } else if (JsonUtils.getString(json, "code").equals("501")) {
                    BaseActivity.getCaptcha();

                } else {
                    String msg = JsonUtils.getString(json, "messageOut");

                    if (StringUtils.isNotEmpty(msg)) {
                        activity.alertMyDialog(msg);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }

            } else {
                // When no body was parsed, this branch looks up "message" rather than "messageOut"
                // and falls back to the generic text when nothing is found.
                String msg = JsonUtils.getString(json, "message");

                if (!TextUtils.isEmpty(msg)) {
                    activity.alertMyDialog(msg);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");

                }
            }
        }
        if (reqCode == 3) {
            if (json != null) {

                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    if (activity.areas != null) {
                        activity.areas.clear();
                    }
                    JSONArray jsonArray = JsonUtils.getJSONArray(json, "data");

                    if (null != jsonArray) {
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject itemJson = null;
                            try {
                                // A JSONException on one entry is logged and the loop goes on, so
                                // a bad entry drops only that item.
                                itemJson = jsonArray.getJSONObject(i);
                                ServiceItem item = activity.functionParser.parseFunction(itemJson);
                                // Items with an empty code are skipped; the code "ANDROIDXT031"
                                // also turns AppManager on with the application context.
                                if (StringUtils.isNotEmpty(item.getCode())) {
                                    activity.areas.add(item);

                                    if (item.getCode().equals("ANDROIDXT031")) {
                                        AppManager.getInstance().setEnabled(true, activity.getApplicationContext());
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (null != activity.areas && activity.areas.size() > 0) {
                        activity.gridLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.gridLayout.setVisibility(View.GONE);
                    }
                    activity.areaGridAdapter.notifyDataSetChanged();
                    activity.gridView.setOnItemClickListener(new ServiceItemClickListener(this));
                }
                // Runs whenever a body was parsed, even if "code" is not "0", so the hospital
                // search follows this response in every such case.
                activity.searchHospitals();

            }
        }

        // 系统参数
        if (reqCode == 6) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {

                    // Reset before the list is applied, so a true value left from an earlier
                    // response does not carry over.
                    RCApplication.enabled = false;
                    JSONObject data = JsonUtils.getJSONObject(json, "data");
                    if (null != data) {
                        JSONArray jarray = JsonUtils.getJSONArray(data, "list");

                        if (null != jarray && jarray.length() > 0) {
                            int len = jarray.length();
                            for (int i = 0; i < len; i++) {
                                try {
                                    JSONObject param = jarray.getJSONObject(i);
                                    String prameCode = JsonUtils.getString(param, "paramCode");
                                    String paramValue = JsonUtils.getString(param, "paramValue");
                                    String hosId = JsonUtils.getString(param, "hosId");
                                    // Each value is stored by parameter code and hospital id; a
                                    // failure on one entry is logged and the rest still apply.
                                    activity.putParams(prameCode, hosId, paramValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

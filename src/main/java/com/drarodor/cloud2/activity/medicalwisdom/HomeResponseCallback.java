/*
 * Handles every home-screen network reply by request code. Each code has its own separate if, so a
 * reply runs only its own block. Code 7 builds the home tiles and then chains to notices or
 * patient info. Code 5 saves hospital names, shows banners and loads the home config. Code 4 saves
 * the first hospital and sets the notice bar. Code 2 may open the consent-update screen, and code
 * 3 opens a medication reminder screen. Code 6 stores parameter entries. Codes 4, 5 and 2 share
 * one error path: "501" fetches a captcha, and any other code shows messageOut or fallback text.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.util.DisplayMetrics;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.personalcenter.RegisterNoticeUpdateActivity;
import com.drarodor.cloud2.application.RCApplication;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.layout.LayoutBuilder;
import com.drarodor.cloud2.layout.StreamUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应回调
 */
class HomeResponseCallback implements HttpCallbacks.ResponseCallback {
    private final SingleHosAutoHomeActivity activity;

    HomeResponseCallback(SingleHosAutoHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // The reply is parsed once for all branches. The progress dialog is dismissed before any
        // branch runs, whatever the code.
        JSONObject obj = JsonUtils.parse(response);
        activity.requester.dismiss();

        //Home
        if (requestCode == 7) {

            // Home page: the content string from data.homePage is turned into a stream and built
            // into "UIView" tile layouts at the screen's width.
            if (obj != null) {
                JSONObject jsonObject = JsonUtils.getObject(obj, "data");
                if (jsonObject != null) {
                    JSONObject homePageObj = JsonUtils.getObject(jsonObject, "homePage");
                    if (homePageObj != null) {
                        final String content = JsonUtils.getString(homePageObj, "content");
                        final String version = JsonUtils.getString(homePageObj, "version");
                        InputStream is = StreamUtils.fromString(content);
                        // The width in pixels comes from the default display's metrics; for
                        // example, a 1080-pixel-wide screen passes 1080 to LayoutBuilder.
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int windowWidth = dm.widthPixels;
                        // layouts is assigned before delayedTask is posted to the UI thread, so
                        // the task sees the new list when it runs.
                        activity.layouts = LayoutBuilder.build(is, activity, "UIView", windowWidth);

                        activity.runOnUiThread(activity.delayedTask);

                    }
                }
            }

            // This chaining runs even when no home page was parsed. A logged-in user gets notices;
            // otherwise patient info loads only while RCApplication.enabled is true.
            if (activity.isLogin()) {
                activity.loadNotice();
            } else if (RCApplication.enabled) {
                activity.loadPatientInfo();
            }
        }

        // 获取顶部信息
        if (requestCode == 4) {

            // Top info: only the first entry of hosList is used, and its id, alias and name are
            // saved to preferences.
            if (obj != null) {
                if ("0".equals(JsonUtils.getString(obj, "code"))) {
                    JSONObject jsonObjectTop = JsonUtils.getObject(obj, "data");
                    if (jsonObjectTop != null) {
                        JSONArray ja = JsonUtils.getArray(jsonObjectTop, "hosList");
                        if (ja != null && ja.length() > 0) {
                            try {
                                JSONObject jo = ja.getJSONObject(0);
                                String hosId = JsonUtils.getString(jo, "hosId");
                                String aliasName = JsonUtils.getString(jo, "aliasName");
                                String hosName = JsonUtils.getString(jo, "hosName");
                                AppPrefs.putString("hosId", hosId);
                                AppPrefs.putString("hosAliasName", aliasName);
                                AppPrefs.putString("hosName", hosName);
                                // The notice cached under this hospital id decides the bar.
                                // Non-empty text shows the layout and the icon and sets the text;
                                // empty text hides only the layout.
                                String noticeTop = AppPrefs.getStringKeyed("NOTICE_CONTENT", hosId, "");
                                if (StringUtils.isNotEmpty(noticeTop)) {
                                    activity.setViewVisiableBySynchronization(activity.noticeLayout);
                                    activity.setViewVisiableBySynchronization(activity.noticeIcon);
                                    activity.noticeText.setText(noticeTop);
                                    // setSelected(true) is what starts scrolling when the TextView
                                    // uses marquee ellipsizing.
                                    activity.noticeText.setSelected(true);
                                } else {
                                    activity.setViewGoneBySynchronization(activity.noticeLayout);
                                }
                            } catch (JSONException e) {
                                // A bad first entry skips the save and the notice update, but
                                // syncMapData below still runs.
                                e.printStackTrace();
                            }
                        }
                        // Runs whenever data is present, even when hosList is missing or empty.
                        activity.syncMapData();
                    }
                } else {
                    // A "501" code fetches a new captcha instead of showing an error.
                    if (JsonUtils.getString(obj, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    } else {
                        // The server's messageOut is shown if it has text; otherwise a fixed retry
                        // message is shown.
                        String info = JsonUtils.getString(obj, "messageOut");
                        if (StringUtils.isNotEmpty(info))
                            activity.alertMyDialog(info);
                        else
                            activity.alertMyDialog("网络不稳定，请稍后重试！");

                    }
                }
            }
        }

        // Hospital info: the names are saved before refreshTitle so the title reads the new
        // values. Banners are then shown from the same data object, and the home config is
        // requested.
        if (requestCode == 5) {

            if (obj != null) {
                if ("0".equals(JsonUtils.getString(obj, "code"))) {
                    JSONObject jsonObject = JsonUtils.getObject(obj, "data");
                    if (jsonObject != null) {
                        String hosAliasName = JsonUtils.getString(jsonObject, "hosAliasName");
                        String hosName = JsonUtils.getString(jsonObject, "hosName");
                        AppPrefs.putString("hosName", hosName);
                        AppPrefs.putString("hosAliasName", hosAliasName);
                        activity.refreshTitle();
                        activity.showBanners(jsonObject);
                        activity.loadHomeConfig();
                    }
                } else {
                    if (JsonUtils.getString(obj, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    } else {
                        String info = JsonUtils.getString(obj, "messageOut");
                        if (StringUtils.isNotEmpty(info))
                            activity.alertMyDialog(info);
                        else
                            activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        }


        // Consent check: when ifUpdateVersion equals the UPDATE flag, the consent fields go to
        // RegisterNoticeUpdateActivity, which is started for a result with request code 1.
        if (requestCode == 2) {
            if ("0".equals(JsonUtils.getString(obj, "code"))) {
                JSONObject jsonObject = JsonUtils.getObject(obj, "data");
                if (jsonObject != null) {
                    String ifUpdateVersion = JsonUtils.getString(jsonObject, "ifUpdateVersion");
                    if (StringUtils.isNotEmpty(ifUpdateVersion)) {
                        if (ifUpdateVersion.equals(CodeEnums.UpdateFlag.UPDATE.getCode())) {
                            String sysCode = JsonUtils.getString(jsonObject, "sysCode");
                            String appName = JsonUtils.getString(jsonObject, "appName");
                            String consentCode = JsonUtils.getString(jsonObject, "consentCode");
                            String consentVersion = JsonUtils.getString(jsonObject, "consentVersion");
                            String signLocation = JsonUtils.getString(jsonObject, "signLocation");
                            String signDate = JsonUtils.getString(jsonObject, "signDate");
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
                // Patient info loads on any success code, whether or not the update screen opened,
                // but only while RCApplication.enabled is true.
                if (RCApplication.enabled) {
                    activity.loadPatientInfo();
                }
            } else {
                if (JsonUtils.getString(obj, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String info = JsonUtils.getString(obj, "messageOut");
                    if (StringUtils.isNotEmpty(info))
                        activity.alertMyDialog(info);
                    else
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }


        // Medication reminder: a failure code is ignored here without any dialog, unlike codes 4,
        // 5 and 2.
        if (requestCode == 3) {

            if (obj != null) {
                String code = JsonUtils.getString(obj, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getObject(obj, "data");
                    if (data != null) {
                        final String title = JsonUtils.getString(data, "title");
                        final String content = JsonUtils.getString(data, "content");
                        final String mimeType = JsonUtils.getString(data, "mimeType");

                        String ifSign = JsonUtils.getString(data, "ifSign");
                        // When ifSign is "1", the notes screen opens only if both mimeType and
                        // content have text; otherwise nothing opens. Any other ifSign, including
                        // an empty one, opens the reminder list.
                        if (StringUtils.isNotEmpty(ifSign) && ifSign.equals("1")) {
                            if (StringUtils.isNotEmpty(mimeType) && StringUtils.isNotEmpty(content)) {
                                Intent intent = new Intent(activity, MedicinalRemindNotesActivity.class);
                                intent.putExtra("medicinalRemindNotesMimeType", mimeType);
                                intent.putExtra("medicinalRemindNotesContent", content);
                                activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, MedicinalRemindListActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                }
            }

        }

        // Parameter list: a success code clears RCApplication.enabled before the list is read, so
        // later code 7 and code 2 replies skip loadPatientInfo.
        if (requestCode == 6) {

            if (obj != null) {
                if ("0".equals(JsonUtils.getString(obj, "code"))) {
                    RCApplication.enabled = false;
                    JSONObject data = JsonUtils.getObject(obj, "data");
                    if (data != null) {
                        JSONArray ja = JsonUtils.getArray(data, "list");
                        if (ja != null && ja.length() > 0) {
                            int len = ja.length();
                            for (int i = 0; i < len; i++) {
                                try {
                                    JSONObject json = ja.getJSONObject(i);
                                    String paramCode = JsonUtils.getString(json, "paramCode");
                                    String paramValue = JsonUtils.getString(json, "paramValue");
                                    String hosId = JsonUtils.getString(json, "hosId");
                                    // Each entry is stored by code and hospital id. A failing
                                    // entry is skipped and the rest are still stored.
                                    activity.putParams(paramCode, hosId, paramValue);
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

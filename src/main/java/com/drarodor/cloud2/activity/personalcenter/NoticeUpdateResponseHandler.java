/*
 * Handles the JSON replies for RegisterNoticeUpdateActivity's two requests, which are told apart
 * by currentPage. Page 1 loads the agreement: on code "0" it copies appName, consentCode and
 * consentVersion into the activity, sets the title, and loads the protocol URL into the web view
 * with clients that reuse this handler. Page 2 is the submit: on code "0" it returns RESULT_OK and
 * finishes. For both pages, code "501" calls getCaptcha, and any other code shows an alert.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

class NoticeUpdateResponseHandler implements HttpCallbacks.ResponseCallback {
    /**
     * Package-visible so that the web view clients created below can reach the activity through
     * this handler.
     */
    final RegisterNoticeUpdateActivity activity;

    NoticeUpdateResponseHandler(RegisterNoticeUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content, int currentPage) {
        JSONObject jsonObj = JsonUtils.parseObject(content);
        // The dialog is dismissed before any branching, so it closes for every page number,
        // including numbers that neither branch handles.
        activity.progressDialog.dismiss();
        if (currentPage == 1) {
            String code = JsonUtils.getString(jsonObj, "code");
            String messageOut = JsonUtils.getString(jsonObj, "messageOut");
            if ("0".equals(code)) {
                JSONObject dataObj = JsonUtils.getJSONObject(jsonObj, "data");
                // A missing data object leaves the activity's fields and title unchanged and shows
                // no alert.
                if (dataObj != null) {
                    String proId = JsonUtils.getString(dataObj, "proId");
                    String isControl = JsonUtils.getString(dataObj, "isControl");
                    String protocol = JsonUtils.getString(dataObj, "protocol");
                    String protocolTitle = JsonUtils.getString(dataObj, "title");
                    // 添加参数
                    activity.appName = JsonUtils.getString(dataObj, "appName");
                    activity.consentCode = JsonUtils.getString(dataObj, "consentCode");
                    activity.consentVersion = JsonUtils.getString(dataObj, "consentVersion");
                    activity.setTitle(protocolTitle);
                    // An empty protocol URL skips loading, which leaves the web view blank with
                    // the title already set.
                    if (StringUtils.isNotEmpty(protocol)) {
                        activity.webView.loadUrl(protocol);
                        activity.webView.setWebViewClient(new NoticeUpdateWebViewClient(this));
                        activity.webView.setWebChromeClient(new NoticeUpdateWebChromeClient(this));
                    }
                }
            } else {
                // Code "501" calls BaseActivity.getCaptcha instead of showing a dialog. Any other
                // non-zero code shows messageOut, or the fixed network-unstable text when
                // messageOut is empty.
                if (JsonUtils.getString(jsonObj, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        } else if (currentPage == 2) {
            String code = JsonUtils.getString(jsonObj, "code");
            String messageOut = JsonUtils.getString(jsonObj, "messageOut");
            if ("0".equals(code)) {
                // An empty Intent is returned with RESULT_OK, so the caller learns of success only
                // through the result code.
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                // Same error handling as page 1: captcha on "501", otherwise messageOut or the
                // fixed fallback text.
                if (JsonUtils.getString(jsonObj, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        }
    }
}

/*
 * Handles the HTTP reply for the notice screen. The loader is dismissed for every reply, and after
 * that only request code 1 is processed. For that request, code "0" renders data.content as HTML
 * in contentWebView, "501" calls BaseActivity.getCaptcha(), and any other code shows a non-empty
 * messageOut in a dialog. When jResult is null, nothing beyond the dismissal happens.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.webkit.WebSettings;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

class PhysicalNoticeResponseCallback implements HttpCallbacks.ResponseCallback {
    final  PhysicalExaminationNoticeActivity activity;

    PhysicalNoticeResponseCallback(PhysicalExaminationNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject jResult = JsonUtils.parseObject(response);
        // Dismissed before the request-code check, so the loader also closes for replies this
        // handler ignores.
        this.activity.loadingHelper.dismiss();
        if (requestCode == 1) {


            if (jResult != null) {
                if ("0".equals(JsonUtils.getString(jResult, "code"))) {
                    JSONObject jData = JsonUtils.getJsonObject(jResult, "data");

                    if (jData != null) {
                        String mContent = JsonUtils.getString(jData, "content");
                        if (StringUtils.isNotEmpty(mContent)) {
                            // SINGLE_COLUMN makes the WebView lay the HTML out to the view's width
                            // before it is loaded.
                            this.activity.contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            if (StringUtils.isNotEmpty(mContent)) {
                                // A null base URL and null history URL load the string as
                                // standalone HTML in UTF-8.
                                this.activity.contentWebView.loadDataWithBaseURL((String) null, mContent, "text/html", "utf-8", (String) null);
                            }
                        }
                    }
                } else if (JsonUtils.getString(jResult, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String tipMsg = JsonUtils.getString(jResult, "messageOut");
                    if (StringUtils.isNotEmpty(tipMsg)) {
                        this.activity.alertMyDialog(tipMsg);
                    }
                }
            }
        }

    }
}

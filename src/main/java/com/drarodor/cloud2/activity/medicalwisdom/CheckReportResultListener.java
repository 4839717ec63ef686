/*
 * Fills the report screen's disclaimer text from the type 1 response. A successful response with
 * HTML content is rendered through Html.fromHtml, and missing data or empty content falls back to
 * the built-in no-responsibility string. Code 501 requests a captcha, other codes show a non-empty
 * server message, and the progress indicator is dismissed after every response.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.Html;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

class CheckReportResultListener implements HttpCallbacks.ResponseCallback {
    CheckReportResultListener(CheckReportActivity activity) { this.activity = activity; }
    final CheckReportActivity activity;
    @Override
    public void onResponse(String response, int t) {
        JSONObject json = JsonUtils.parse(response);
        if (t == 1) {// 获取报告免责声明
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                if ("0".equals(code)) {
                    JSONObject datas = JsonUtils.getJSONObject(json, "data");
                    if (datas != null) {
                        String declareHtmlStr = JsonUtils.getString(datas,
                                "content");
                        if (StringUtils.isNotEmpty(declareHtmlStr)) {
                            // The content is treated as HTML markup, so its tags become styling
                            // instead of appearing as literal text.
                            activity.hintText.setText(Html.fromHtml(declareHtmlStr));
                        } else {
                            activity.hintText.setText(activity.getString(R.string.check_no_responsibility));
                        }

                    } else {
                        activity.hintText.setText(activity.getString(R.string.check_no_responsibility));
                    }

                }else if (JsonUtils.getString(json, "code").equals("501")){
                    BaseActivity.getCaptcha();
                }else {
                    String alertInfo = JsonUtils.getString(json,
                            "messageOut");
                    // A missing or empty message shows no dialog and leaves the disclaimer text as
                    // it was.
                    if (alertInfo != null && !alertInfo.equals("")) {
                        activity.alertMyDialog(alertInfo);
                    }
                }
            }
        }
        activity.progressHelper.dismiss();
    }
}

/*
 * Handles the reply to the report screen's request with id 1. It parses the JSON, and on code "0"
 * shows the data object's content as HTML in the hint text, or a no-responsibility message when
 * the content is empty or data is absent. Code 501 triggers a captcha fetch, and any other code
 * shows the server's messageOut in a dialog if it has text. The progress dialog is dismissed after
 * every reply, whatever its id or content.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.Html;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

class InspectReportResponseHandler implements HttpCallbacks.ResponseCallback {

    final InspectReportActivity activity;

    InspectReportResponseHandler(InspectReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        JSONObject respJson = JsonUtils.parse(response);
        // Replies with any other id, or that fail to parse, skip straight to the dismiss.
        if (id == 1) {
            if (respJson != null) {
                if ("0".equals(JsonUtils.getString(respJson, "code"))) {
                    JSONObject content = JsonUtils.getJSONObject(respJson, "data");
                    if (content != null) {
                        String responsibility = JsonUtils.getString(content, "content");
                        if (StringUtils.isNotEmpty(responsibility)) {
                            // Html.fromHtml renders markup in the content, so for example a <br>
                            // tag becomes a line break.
                            activity.hintContent.setText(Html.fromHtml(responsibility));
                        } else {
                            activity.hintContent.setText(activity.getString(R.string.check_no_responsibility));
                        }
                    } else {
                        activity.hintContent.setText(activity.getString(R.string.check_no_responsibility));
                    }
                } else {
                    if(JsonUtils. getString(respJson,"code").equals("501")){
                        BaseActivity.getCaptcha();
                    }else {
                        String resultReason = JsonUtils.getString(respJson, "messageOut");
                        if (resultReason != null && !resultReason.equals("")) {
                            activity.alertMyDialog(resultReason);
                        }
                    }
                }
            }

        }
        activity.progressDialog.dismiss();
    }
}

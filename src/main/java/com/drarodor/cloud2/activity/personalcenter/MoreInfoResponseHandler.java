/*
 * Turns MoreInfoActivity's JSON replies into screens. Request 0 opens DisclaimerActivity with a
 * title and content, and request 1 opens FreeDiagnosisActivity on the terms-and-privacy URL. Both
 * branches handle errors the same way: code "501" calls BaseActivity.getCaptcha, and any other
 * non-"0" code shows messageOut or a fallback message.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.medicalwisdom.FreeDiagnosisActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

class MoreInfoResponseHandler implements HttpCallbacks.ResponseCallback {
    final MoreInfoActivity activity;

    MoreInfoResponseHandler(MoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestId) {
        // Dismissing before parsing means the loader closes for every requestId, including ids
        // that neither branch handles, and even if a branch fails later.
        activity.loadingHelper.dismiss();
        JSONObject json = JsonUtils.parse(response);
        // 0: disclaimer, 1: terms and privacy policy
        if (requestId == 0) {
            String code = JsonUtils.getString(json, "code");
            if ("0".equals(code)) {
                JSONObject data = JsonUtils.getJSONObject(json, "data");
                // The data object's content and title fields become DisclaimerActivity's content
                // and title extras.
                String content = JsonUtils.getString(data, "content");
                String username = JsonUtils.getString(data, "title");
                Intent intent = new Intent(activity, DisclaimerActivity.class);
                intent.putExtra("title", username);
                intent.putExtra("content", content);
                activity.startActivity(intent);
            } else if (JsonUtils.getString(json, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String msg = JsonUtils.getString(json, "messageOut");
                if (StringUtils.isNotEmpty(msg)) {
                    activity.alertMyDialog(msg);
                } else {
                    // The fallback text, "Network unstable, please try again later!", appears
                    // whenever messageOut is empty.
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        } else if (requestId == 1) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                JSONObject data = JsonUtils.getJSONObject(json, "data");
                // The data object's protocol value is the URL passed as link_url. It is paired
                // with the fixed link_title "Terms of Use and Privacy Policy".
                String privacyPolicy = JsonUtils.getString(data, "protocol");
                Intent intent = new Intent(activity, FreeDiagnosisActivity.class);
                intent.putExtra("link_title", "使用条款和隐私政策");
                intent.putExtra("link_url", privacyPolicy);
                activity.startActivity(intent);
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
        }
    }
}

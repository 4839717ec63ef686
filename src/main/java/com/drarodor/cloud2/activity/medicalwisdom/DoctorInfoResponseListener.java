/*
 * Routes server replies for SpecialDoctorInfoActivity by request code: 1 loads the doctor profile,
 * 2 collects the doctor and 3 removes the collection. Each branch treats "0" as success, fetches a
 * captcha on "501" and otherwise shows a non-empty "messageOut". The collect button's tag and
 * background are kept in step, so CollectDoctorClickListener knows which action the next tap
 * performs. Every reply ends by hiding the progress helper.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

class DoctorInfoResponseListener implements HttpCallbacks.ResponseCallback {
    final SpecialDoctorInfoActivity activity;
    DoctorInfoResponseListener(SpecialDoctorInfoActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(String result, int request) {
        JSONObject resultJson = JsonUtils.parse(result);
        if (request == 1) { // 获取医生信息
            if ("0".equals(JsonUtils.getString(resultJson, "code"))) {
                // The reply is cached under the doctor's id before the view is filled from it.
                DataCache.saveDoctorInfo(resultJson, activity.getDoctorId());
                activity.showDoctorInfo(resultJson);
                // A null or empty infoUrl shows the empty view in place of the WebView.
                if(activity.infoUrl!=null && !activity.infoUrl.equals("")){
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                    activity.webView.loadUrl(activity.infoUrl);
                    // DoctorInfoWebViewClient keeps links clicked in the page inside this same
                    // WebView.
                    activity.webView.setWebViewClient(new DoctorInfoWebViewClient(DoctorInfoResponseListener.this));
                } else{
                    activity.webView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // Only code "501" triggers a captcha fetch; other failures go on to the message
                // dialog.
                if (JsonUtils.getString(resultJson, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    // Failures here read "messageOut" rather than "message", and show nothing when
                    // it is empty.
                    String message = JsonUtils.getString(resultJson, "messageOut");
                    if (StringUtils.isNotEmpty(message)) {
                        activity.alertMyDialog(message);
                    }
                }
            }
        } else if (request == 2) { // 收藏医生
            if ("0".equals(JsonUtils.getString(resultJson, "code"))) {
                activity.alertMyDialog("您已成功收藏该医生");
                // Tag "cancel" makes the next tap on the collect button call cancelCollection().
                activity.collectButton.setTag("cancel");
                activity.collectButton
                        .setBackgroundResource(R.drawable.ic_cancel_collection);
            } else {
                if (JsonUtils.getString(resultJson, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String message = JsonUtils.getString(resultJson, "messageOut");
                    if (StringUtils.isNotEmpty(message)) {
                        activity.alertMyDialog(message);
                    }
                }
            }
        } else if (request == 3) { // 取消收藏医生
            if ("0".equals(JsonUtils.getString(resultJson, "code"))) {
                activity.alertMyDialog("您已取消收藏该医生");
                activity.collectButton
                        .setBackgroundResource(R.drawable.ic_add_collection);
                // Setting the tag back to "add" means the next tap collects the doctor again.
                activity.collectButton.setTag("add");
            } else {
                if (JsonUtils.getString(resultJson, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String message = JsonUtils.getString(resultJson, "messageOut");
                    if (StringUtils.isNotEmpty(message)) {
                        activity.alertMyDialog(message);
                    }
                }
            }
        }

        // The helper is hidden after every reply, including unknown request codes.
        activity.progressHelper.hide();
    }
}

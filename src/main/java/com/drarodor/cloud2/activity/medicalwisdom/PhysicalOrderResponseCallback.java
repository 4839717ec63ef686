/*
 * Handles both HTTP replies of the order screen after dismissing progressHelper. For the submit
 * request, code "0" stores data.platCheckupId in packageExtra and opens the order detail screen.
 * Submit code "2" stores data.unPayforExist and shows a non-cancelable dialog whose button goes to
 * activity.clickListener; any other submit code shows messageOut or a fixed fallback message. For
 * the query request, code "0" caches data.content under PHYSICAL_NOTICE and renders it in
 * noticeWebView, "501" calls getCaptcha(), and other codes show a non-empty messageOut. A reply
 * matching neither request code is ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.webkit.WebSettings;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogHelper;

import org.json.JSONObject;

class PhysicalOrderResponseCallback implements HttpCallbacks.ResponseCallback {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderResponseCallback(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject jResult = JsonUtils.parseObject(response);
        this.activity.progressHelper.dismiss();
        if (requestCode == PhysicalExaminationOrderActivity.submitRequestCode) {
            JSONObject orderData;
            // On code "0" the detail screen opens only when data is present; without it the reply
            // ends after the loader closes.
            if ("0".equals(JsonUtils.getString(jResult, "code"))) {
                orderData = JsonUtils.getJsonObject(jResult, "data");
                if (orderData != null) {
                    // Kept in packageExtra so the order detail click listener can reopen the same
                    // order later.
                    activity.packageExtra = JsonUtils.getString(orderData, "platCheckupId");
                    Intent intent = new Intent(activity, PhysicalOrderDetailActivity.class);
                    intent.putExtra("platCheckupId", activity.packageExtra);
                    activity.startActivity(intent);
                }
            } else if(JsonUtils.getString(jResult, "code").equals("2")){
                //提示存在正在进行中的体检
                JSONObject jData= JsonUtils.getJsonObject(jResult,"data");
                if(jData!=null){
                    activity.packageExtra = JsonUtils.getString(jData, "unPayforExist");// 未支付订单号
                }
                // Here messageOut is read from data, not from the top level as in the other
                // branches; an empty value falls back to the fixed pending-payment text.
                String messageTips = JsonUtils.getString(jData,"messageOut");
                if (StringUtils.isEmpty(messageTips)) {
                        messageTips = "您尚有一笔预约单等待支付";
                }

                // Not cancelable, so the user must press the button, which
                // activity.clickListener handles.
                new AlertDialogHelper(activity)
                        .create()
                        .setTitle(AppPrefs.getString("app_name", ""))
                        .setMessage(messageTips)
                        .setPositiveButton("确定",activity.clickListener)
                        .setCancelable(false).show();

            } else {
                // Either messageOut or the fixed network message is shown, so this branch always
                // ends with a dialog.
                String msg = JsonUtils.getString(jResult, "messageOut");
                if (StringUtils.isNotEmpty(msg)) {
                    activity.alertMyDialog(msg);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }

        // Checked independently of the submit branch; a null jResult skips it entirely.
        if (requestCode == PhysicalExaminationOrderActivity.queryRequestCode&&jResult!=null) {
            if ("0".equals(JsonUtils.getString(jResult, "code"))) {
                JSONObject jData = JsonUtils.getJsonObject(jResult, "data");
                if (jData != null) {
                    String mContent = JsonUtils.getString(jData, "content");
                    // The layout algorithm is set even when content turns out empty.
                    activity.noticeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    if (StringUtils.isNotEmpty(mContent)) {
                        // The latest non-empty notice is stored under PHYSICAL_NOTICE before it is
                        // displayed.
                        AppPrefs.putString("PHYSICAL_NOTICE", mContent);
                        activity.noticeWebView.loadDataWithBaseURL((String) null, mContent, "text/html", "utf-8", (String) null);
                    }
                }
            }else if(JsonUtils.getString(jResult,"code").equals("501")) {
                BaseActivity.getCaptcha();
            }else {
                String tipMsg = JsonUtils.getString(jResult, "messageOut");
                if (StringUtils.isNotEmpty(tipMsg)) {
                    activity.alertMyDialog(tipMsg);
                }
            }
        }
    }
}

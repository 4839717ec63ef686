/*
 * Handles the responses for the booking notice screen. It dismisses loadingDialog first, then
 * tests request codes in turn. Code 2 loads the notice HTML into the web view and requests
 * registration tips, code 6 shows or hides the tips text, and codes 3, 4 and 5 open
 * DoctorSchemeAndMemo when the returned dataList has an entry. A "501" code in any branch calls
 * BaseActivity.getCaptcha, and codes 2 and 5 also report other failures through alertMyDialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.text.Html;
import android.webkit.WebSettings;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class YuyueNoticeResponseCallback implements HttpCallbacks.ResponseCallback {

    final YuyueNoticeActivity activity;

    YuyueNoticeResponseCallback(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject jsonData = JsonUtils.parseObject(response);
        // Dismissing before the branches closes the dialog even when jsonData is null or the
        // request code matches none of them.
        activity.loadingDialog.dismiss();
        //获取科室
        if (requestCode == 3 && jsonData != null) {
            //服务端返回给网络标识符：0 成功
            if ("0".equals(JsonUtils.getString(jsonData, "code"))) {
                // 数据解析
                JSONObject data = JsonUtils.getJSONObject(jsonData, "data");
                // Code 3 is the request code FutureRegisterClickListener passes with 100701.
                if (data != null) {
                    JSONArray dataList = JsonUtils.getJSONArray(data, "dataList");
                    try {
                        // The result is discarded. The call only probes index 0:
                        // JSONArray.getJSONObject throws JSONException when that index is absent
                        // or is not an object, which skips the navigation and prints the stack
                        // trace.
                        dataList.getJSONObject(0);

                        //跳到预约页
                        Intent intent = new Intent(activity, DoctorSchemeAndMemo.class);
                        // Extras are copied from the intent that started this activity. docId,
                        // docName and categor keep their names, schId is passed on as pltHosId,
                        // and flag is fixed at "1".
                        intent.putExtra("deptid", activity.getIntent().getStringExtra(""));
                        intent.putExtra("docId", activity.getIntent().getStringExtra("docId"));
                        intent.putExtra("docName", activity.getIntent().getStringExtra("docName"));
                        intent.putExtra("pltHosId", activity.getIntent().getStringExtra("schId"));
                        intent.putExtra("categor", activity.getIntent().getStringExtra("categor"));
                        intent.putExtra("flag", "1");
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (JsonUtils.getString(jsonData, "code").equals("501")) {
                // For request code 3, failure codes other than "501" are silent: the dialog is
                // already closed and no message is shown.
                BaseActivity.getCaptcha();
            }
        }

        //最新通知
        if (requestCode == 6 && jsonData != null) {
            //服务端返回给网络标识符：0 成功
            if ("0".equals(JsonUtils.getString(jsonData, "code"))) {
                // 数据解析
                JSONObject data = JsonUtils.getJSONObject(jsonData, "data");
                // A missing data object leaves tipsText exactly as it was.
                if (data != null) {
                    String content = JsonUtils.getString(data, "content");
                    // Non-empty content is prefixed with the warm-tip label, parsed as HTML by
                    // Html.fromHtml and made visible. Empty content hides tipsText through
                    // setViewGoneBySynchronization.
                    if (StringUtils.isNotEmpty(content)) {
                        //显示底部最新消息提示
                        activity.tipsText.setText(Html.fromHtml("温馨提示:" + content));
                        activity.setViewVisiableBySynchronization(activity.tipsText);
                    } else {
                        activity.setViewGoneBySynchronization(activity.tipsText);
                    }
                }
            } else if (JsonUtils.getString(jsonData, "code").equals("501")) {
                BaseActivity.getCaptcha();
            }
        }

        // Request 2 answers the booking notice query, and its failure path is the only one here
        // that always shows a dialog.
        if (requestCode == 2 && jsonData != null) {
            //服务端返回给网络标识符：0 成功
            if ("0".equals(JsonUtils.getString(jsonData, "code"))) {
                // 数据解析
                JSONObject data = JsonUtils.getJSONObject(jsonData, "data");
                // requestRegistrationInfo runs whenever data is present, even if the notice text
                // is empty, so the tips request always follows a successful notice load.
                if (data != null) {
                    // 数据获取
                    activity.emptyText = JsonUtils.getString(data, "orderProtocl");
                    if (StringUtils.isNotEmpty(activity.emptyText)) {
                        // 在屏幕范围内自动缩放
                        activity.noticeWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        if (StringUtils.isNotEmpty(activity.emptyText)) {
                            // The SINGLE_COLUMN layout is set before loading so the page fits the
                            // screen width. A null base URL renders the string as UTF-8 text/html.
                            activity.noticeWebView.loadDataWithBaseURL(null, activity.emptyText, "text/html", "utf-8", null);
                        }
                    }
                    //查询挂号温馨提示
                    activity.requestRegistrationInfo();
                }
            } else if (JsonUtils.getString(jsonData, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                // For other codes, messageOut is shown with alertMyDialog. When messageOut is
                // empty, a fixed message is shown instead, saying the network is unstable and to
                // retry later.
                String errorMsg = JsonUtils.getString(jsonData, "messageOut");
                if (StringUtils.isNotEmpty(errorMsg)) {
                    activity.alertMyDialog(errorMsg);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
        // Request 4 is the code CurrentRegisterClickListener passes with 100703. It uses the same
        // index-0 probe and extras as code 3 and is also silent on failure codes other than "501".
        if (requestCode == 4 && jsonData != null) {
            //服务端返回给网络标识符：0 成功
            if ("0".equals(JsonUtils.getString(jsonData, "code"))) {
                // 数据解析
                JSONObject data = JsonUtils.getJSONObject(jsonData, "data");
                if (data != null) {
                    JSONArray dataList = JsonUtils.getJSONArray(data, "dataList");
                    try {
                        // If the entry at index 0 is absent, JSONException skips the navigation
                        // and the stack trace is printed.
                        dataList.getJSONObject(0);
                        Intent intent = new Intent(activity, DoctorSchemeAndMemo.class);
                        intent.putExtra("deptid", activity.getIntent().getStringExtra(""));
                        intent.putExtra("docId", activity.getIntent().getStringExtra("docId"));
                        intent.putExtra("docName", activity.getIntent().getStringExtra("docName"));
                        intent.putExtra("pltHosId", activity.getIntent().getStringExtra("schId"));
                        intent.putExtra("categor", activity.getIntent().getStringExtra("categor"));
                        intent.putExtra("flag", "1");
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } else if (JsonUtils.getString(jsonData, "code").equals("501")) {
                BaseActivity.getCaptcha();
            }
        }
        // Request 5 is the code RealtimeRegisterClickListener passes with 100705. Unlike codes 3
        // and 4, it also reports other failure codes through alertMyDialog.
        if (requestCode == 5 && jsonData != null) {
            //服务端返回给网络标识符：0 成功
            if ("0".equals(JsonUtils.getString(jsonData, "code"))) {
                // 数据解析
                JSONObject data = JsonUtils.getJSONObject(jsonData, "data");
                if (data != null) {
                    JSONArray dataList = JsonUtils.getJSONArray(data, "dataList");
                    try {
                        // The same index-0 probe gates navigation here: with an empty dataList, no
                        // screen opens and no message is shown.
                        dataList.getJSONObject(0);
                        Intent intent = new Intent(activity, DoctorSchemeAndMemo.class);
                        intent.putExtra("deptid", activity.getIntent().getStringExtra(""));
                        intent.putExtra("docId", activity.getIntent().getStringExtra("docId"));
                        intent.putExtra("docName", activity.getIntent().getStringExtra("docName"));
                        intent.putExtra("pltHosId", activity.getIntent().getStringExtra("schId"));
                        intent.putExtra("categor", activity.getIntent().getStringExtra("categor"));
                        intent.putExtra("flag", "1");
                        activity.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } else if (JsonUtils.getString(jsonData, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                // This is the same fallback as for request 2: messageOut when present, otherwise
                // the fixed unstable-network message.
                String errorMsg = JsonUtils.getString(jsonData, "messageOut");
                if (StringUtils.isNotEmpty(errorMsg)) {
                    activity.alertMyDialog(errorMsg);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
    }
}

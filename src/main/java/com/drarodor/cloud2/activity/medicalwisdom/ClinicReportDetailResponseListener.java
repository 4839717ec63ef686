/*
 * Handles server replies for the clinic report detail screen, choosing the branch by request key.
 * For key 1, the reply is a visit list: the entry whose visitId matches the activity's visitId
 * fills the activity's fields and shows the certificate, and requestCertificate is then called.
 * For key 2, the reply carries HTML notes that are rendered into the detail notes view. For both
 * keys, code "501" calls BaseActivity.getCaptcha, and any other non-"0" code shows messageOut, or
 * a fixed fallback text, in a dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.Html;
import android.text.TextUtils;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ClinicReportDetailResponseListener implements HttpCallbacks.ResponseCallback {
    final ClinicReportDetailActivity activity;

    ClinicReportDetailResponseListener(ClinicReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s, int key) {
        JSONObject json = JsonUtils.parse(s);

        // The progress helper is dismissed before any branch, so it closes for every key,
        // including when the body does not parse.
        activity.progressHelper.dismiss();

        if (key == 1) {
            if (json != null) {
                String code = JsonUtils.getString(json,
                        "code");
                // "0" is the success code. On success, requestCertificate runs after the list is
                // read whether or not a matching visit was found, and also when data or list is
                // missing or empty.
                if ("0".equals(code)) {
                    JSONObject jsonData = JsonUtils.getJsonObject(json,
                            "data");
                    if (jsonData != null) {
                        JSONArray array = JsonUtils.getJsonArray(jsonData,
                                "list");
                        if (array != null && array.length() > 0) {
                            int length = array.length();
                            // An exception from getJSONObject or a field read is swallowed, so
                            // fields already copied keep their new values and execution still
                            // reaches requestCertificate.
                            try {
                                for (int i = 0; i < length; i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    String visitId = JsonUtils.getString(object,
                                            "visitId");
                                    // Only the first entry with a non-empty visitId equal to the
                                    // activity's visitId is used, because break ends the loop.
                                    // Example: visitIds [A, B, B] with activity.visitId B uses
                                    // index 1.
                                    if (StringUtils.isNotEmpty(visitId) && visitId.equals(activity.visitId)) {
                                        // The qrCode value is stored in status, and qrValue is
                                        // stored in contractNo.
                                        activity.status = JsonUtils.getString(object, "qrCode");
                                        activity.contractNo = JsonUtils.getString(object,
                                                "qrValue");
                                        activity.doctorName = JsonUtils.getString(object,
                                                "docName");
                                        activity.deptName = JsonUtils.getString(object,
                                                "deptName");
                                        activity.sex = JsonUtils.getString(object, "sex");
                                        activity.age = JsonUtils.getString(object, "age");
                                        activity.ampm = JsonUtils.getString(object,
                                                "ampm");
                                        // The raw ampm value is replaced by the result of
                                        // TimeUtils.formatAmpm before the certificate is shown.
                                        activity.ampm = TimeUtils.formatAmpm(activity.ampm);
                                        activity.category = JsonUtils.getString(object,
                                                "categorName");
                                        activity.fee = JsonUtils.getString(object,
                                                "fee");
                                        activity.patientName = JsonUtils.getString(object,
                                                "patName");
                                        activity.queueNo = JsonUtils.getString(object,
                                                "queueNum");
                                        activity.showCertificate();
                                        break;
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    activity.requestCertificate();
                } else {
                    // A "501" code only triggers the captcha; requestCertificate is not called and
                    // no dialog appears.
                    if ("501".equals(code)) {
                        BaseActivity.getCaptcha();
                    } else {
                        // On other error codes the certificate is still requested, before the
                        // error dialog is shown.
                        activity.requestCertificate();
                        String messageOut = JsonUtils.getString(json,
                                "messageOut");
                        if (!TextUtils.isEmpty(messageOut)) {
                            activity.alertMyDialog(messageOut);
                        } else {
                            activity.alertMyDialog("网络不稳定，请稍后重试！");
                        }
                    }
                }
            }
        } else if (key == 2) {
            String code = JsonUtils.getString(json,
                    "code");
            if ("0".equals(code)) {
                JSONObject jsonData = JsonUtils.getJsonObject(json,
                        "data");
                if (jsonData != null) {
                    String content = JsonUtils.getString(jsonData,
                            "content");
                    if (StringUtils.isNotEmpty(content)) {
                        // The content is parsed as HTML by Html.fromHtml. Empty content leaves
                        // whatever text the view already had.
                        activity.detailNotesView.setText(Html.fromHtml(content));
                    }
                }
            } else {
                if ("501".equals(code)) {
                    BaseActivity.getCaptcha();
                } else {
                    String messageOut = JsonUtils.getString(json,
                            "messageOut");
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

/*
 * Validates the add-visit-patient form and submits it. Fields are checked in a fixed order: ID
 * card, name, phone, visit card, then relation. Only the first empty field is reported in an
 * alert, so the user fixes them one at a time. When all are filled, it copies them into a JSON
 * body and adds the stored idcard as userCode. It then shows a loading dialog tied to the
 * activity's loadingCallback and sends the body with mark 1 and the stored token.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class VisitPatientClickListener implements View.OnClickListener {
    final AddVisitPatientActivity activity;

    VisitPatientClickListener(AddVisitPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String patientCard = activity.patientCardEdit.getText().toString();
        String patientName = activity.usernameEdit.getText().toString();
        String patientPhone = activity.phoneEdit.getText().toString();
        String visitCardNo = activity.visitCardEdit.getText().toString();
        String relation = activity.relationEdit.getText().toString();
        // TextUtils.isEmpty treats only null and zero length as empty, so a field holding only
        // spaces passes this check.
        if (TextUtils.isEmpty(patientCard)) {
            DialogUtils.showAlertDialog(activity, "提示", "您输入身份证号");
        } else if (TextUtils.isEmpty(patientName)) {
            DialogUtils.showAlertDialog(activity, "提示", "您输入姓名");
        } else if (TextUtils.isEmpty(patientPhone)) {
            DialogUtils.showAlertDialog(activity, "提示", "您输入手机号");
        } else if (TextUtils.isEmpty(visitCardNo)) {
            DialogUtils.showAlertDialog(activity, "提示", "您输入就诊卡号");
        } else if (TextUtils.isEmpty(relation)) {
            DialogUtils.showAlertDialog(activity, "提示", "您输入您和就诊人之间的关系");
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("patientCard", patientCard);
                // idcard falls back to null, and org.json's put with null leaves userCode out of
                // the body.
                params.put("userCode", AppPrefs.getString("idcard", null));
                params.put("patientName", patientName);
                params.put("patientJzkh", visitCardNo);
                params.put("patientPhone", patientPhone);
                params.put("relation", relation);
            } catch (JSONException e) {
                // A JSON failure is only printed, and the request below still goes out with
                // whatever keys were put before the failure.
                e.printStackTrace();
            }
            activity.loadingHelper.show(activity, "正在添加中...", activity.loadingCallback);
            activity.networkRequester.request("200116", params.toString(), AppPrefs.getString("token", null),
                    activity.responseListener, 1);
        }
    }
}

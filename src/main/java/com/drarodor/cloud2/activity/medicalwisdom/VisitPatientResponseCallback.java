/*
 * Handles responses for the visit patient screen by request code. A successful patient query is
 * written to patientCacheFile and the adapter is notified. A "501" code calls getCaptcha, and
 * other codes show the "message" field in a dialog. After a delete, any non-empty message is shown
 * and the patients are queried again; the loading dialog is dismissed after either branch.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

class VisitPatientResponseCallback implements HttpCallbacks.ResponseCallback {

    final VisitPatientActivity activity;

    VisitPatientResponseCallback(VisitPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // 查询随访就诊人
        if (requestCode == activity.REQUEST_QUERY_PATIENTS) {
            JSONObject jsonObject = JsonUtils.parseObject(response);
            if (jsonObject != null) {
                if ("0".equals(JsonUtils.getString(jsonObject, "code"))) {
                    // The cache is written before notifyDataSetChanged, because the item click and
                    // long-click listeners index into this same file by position.
                    DataCache.write(jsonObject, activity.patientCacheFile);
                    activity.patientAdapter.notifyDataSetChanged();
                }else if (JsonUtils.getString(jsonObject, "code").equals("501")){
                    BaseActivity.getCaptcha();
                }else {
                    String message = JsonUtils.getString(jsonObject, "message");
                    if (!TextUtils.isEmpty(message)) {
                        DialogUtils.showMessageDialog(activity, activity.getResources().getString(R.string.hint), message);
                    }
                }
            }
            // 删除随访就诊人
        } else if (requestCode == activity.REQUEST_DELETE_PATIENT) {
            JSONObject jsonObject = JsonUtils.parseObject(response);
            // The delete result does not check "code". Any non-empty message, whether success or
            // failure, shows the dialog and starts a new query, while an empty message leaves the
            // list as it is.
            String message = JsonUtils.getString(jsonObject, "message");
            if (!TextUtils.isEmpty(message)) {
                DialogUtils.showMessageDialog(activity, activity.getResources().getString(R.string.hint), message);
                // 重新查询就诊人
                activity.queryPatients();
            }
        }
        // 关闭加载对话框
        activity.loadingHelper.dismiss();
    }

}

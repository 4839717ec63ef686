/*
 * Handles the doctor search reply. On success the data object is stored in DataCache and the
 * adapter is redrawn. On an empty list or a failure code the search cache is cleared, the list is
 * redrawn and any server message is shown in a dialog. Code 501 requests a new captcha instead.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 名医回调
 */
class SpecialDocResponseCallback implements HttpCallbacks.ResponseCallback {

    private final SearchSepcialDocActivity activity;

    SpecialDocResponseCallback(SearchSepcialDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int index) {
        JSONObject respObj = JsonUtils.parse(response);
        // Only the reply whose index matches the activity's current pageNumber is applied, so
        // replies to another page are dropped; the progress dialog is dismissed either way.
        if (index == activity.pageNumber) {
            // The message is read before the code so that both failure paths can show it.
            String msg = JsonUtils.getString(respObj, "messageOut");
            if (respObj != null) {
                String code = JsonUtils.getString(respObj, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getObject(respObj, "data");
                    JSONArray list = JsonUtils.getArray(data, "list");
                    if (list != null) {
                        DataCache.saveDoctorData(data);
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.clearSearchCache();
                        activity.adapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(msg))
                            activity.alertMyDialog(msg);
                    }
                } else if (JsonUtils.getString(respObj, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    activity.clearSearchCache();
                    activity.adapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(msg))
                        activity.alertMyDialog(msg);
                }
            }
        }
        activity.progressHelper.dismiss();
    }
}

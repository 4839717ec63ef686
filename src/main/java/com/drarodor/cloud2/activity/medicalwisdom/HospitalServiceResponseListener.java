/*
 * Handles HTTP responses for the hospital service screen, acting only when the request id equals
 * submitView. When the code is 0, the data object is saved under the activity's cacheFileName and
 * then bound through bindServiceData. For any other code, a non-empty message is shown in a dialog
 * titled with R.string.hint.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

class HospitalServiceResponseListener implements HttpCallbacks.ResponseCallback {
    final HospitalSericeActivity activity;

    HospitalServiceResponseListener(HospitalSericeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestId) {
        if (requestId == HospitalSericeActivity.submitView) {
            JSONObject root = JsonUtils.toJsonObject(response);
            if (root != null) {
                // The constant-first equals keeps a null code from throwing and sends it to the
                // error branch.
                if ("0".equals(JsonUtils.getString(root, "code"))) {
                    JSONObject data = JsonUtils.getJsonObject(root, "data");
                    if (data != null) {
                        // The file name comes from the activity, so each screen instance controls
                        // where its cache is written. Saving happens before binding.
                        DataCache.save(data, activity.cacheFileName);
                        HospitalSericeActivity.bindServiceData(activity, data);
                    }
                } else {
                    // Unlike the information screen, the error text is read from the data field,
                    // not messageOut.
                    String msgOut = JsonUtils.getString(root, "data");
                    if (!TextUtils.isEmpty(msgOut)) {
                        DialogUtils.showMessageDialog(activity, activity.getResources().getString(R.string.hint), msgOut);
                    }
                }
            }
            // Dismissed for every response with this request id, whatever the outcome, including a
            // null root.
            activity.loadingHelper.dismiss();
        }
    }
}

/*
 * Handles HTTP responses for the hospital information screen. It acts only on the
 * REQUEST_HEALTH_LIST request id and leaves responses with any other id untouched. When the
 * response code is 0, the data object is cached to healthList.dat and then bound to the activity
 * through bindHealthData. For any other code, a non-empty messageOut is shown as a long, centred
 * toast.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

class HospitalInformationResponseListener implements HttpCallbacks.ResponseCallback {
    final HospitalInformationActivity activity;

    HospitalInformationResponseListener(HospitalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int requestId) {
        if (requestId == HospitalInformationActivity.REQUEST_HEALTH_LIST) {
            JSONObject root = JsonUtils.toJsonObject(response);
            if (root != null) {
                // The code is compared as a string with the constant first, so a null code does
                // not throw and falls into the message branch.
                if ("0".equals(JsonUtils.getString(root, "code"))) {
                    JSONObject data = JsonUtils.getJsonObject(root, "data");
                    if (data != null) {
                        // The cache is written before binding, so the saved copy exists even if
                        // binding fails.
                        DataCache.save(data, "healthList.dat");
                        HospitalInformationActivity.bindHealthData(activity, data);
                    }
                } else {
                    String msgOut = JsonUtils.getString(root, "messageOut");
                    // If messageOut is null or empty, no toast is shown, and the failure produces
                    // no visible message.
                    if (!TextUtils.isEmpty(msgOut)) {
                        Toast toast = Toast.makeText(activity, msgOut, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
            // Runs for every response with this request id, including unparseable ones where root
            // is null.
            activity.loadingHelper.dismiss();
        }
    }
}

/*
 * Parses the reply for the lab report detail screen. A code-"0" reply to request 1 is matched but
 * triggers no action, and all other replies are ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

class LabReportResponseHandler implements HttpCallbacks.ResponseCallback {
    final LabReportDetailMyReportActivity activity;
    LabReportResponseHandler(LabReportDetailMyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, int id) {
        JSONObject respJson = JsonUtils.parse(response);
        if (id == 1 && "0".equals(JsonUtils.getString(respJson, "code"))) {
        }
    }
}

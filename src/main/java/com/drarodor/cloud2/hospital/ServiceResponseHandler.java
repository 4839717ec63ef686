/*
 * Handles replies to HospitalServiceFragment's requests by request code. Code 0 stores a fresh
 * token, timeout and connTime in AppPrefs. Code 1 follows data, then typeList[0], then
 * bulletin[0], then content, and loads that HTML into the fragment's WebView. A missing step gives
 * a toast, code "501" requests a new token, and other result codes show messageOut when present.
 * The loading dialog is dismissed after every reply.
 */
package com.drarodor.cloud2.hospital;

import android.text.TextUtils;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

class ServiceResponseHandler implements HttpCallbacks.ResponseCallback {

    final HospitalServiceFragment serviceFragment;

    ServiceResponseHandler(HospitalServiceFragment serviceFragment){
        this.serviceFragment = serviceFragment;
    }

    @Override
    public void onResponse(String response, int what) {
        JSONObject result = JsonUtils.parse(response);
        if (what == 0) {
            if ("0".equals(JsonUtils.getString(result, "code"))) {
                final JSONObject data = JsonUtils.getJSONObject(result, "data");
                final String token = JsonUtils.getString(data, "token");
                final String timeout = JsonUtils.getString(data, "timeout");
                final String connTime = JsonUtils.getString(data, "connTime");
                AppPrefs.putString("token", token);
                AppPrefs.putString("timeout", timeout);
                AppPrefs.putString("connTime", connTime);
            } else {
                String message = JsonUtils.getString(result, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                }
            }
        } else if (what == 1) {

            if (result != null) {
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    final JSONObject data = JsonUtils.getJSONObject(result, "data");
                    if (data != null) {
                        // Only the first type and its first bulletin are used; later entries are
                        // ignored.
                        JSONArray dataArray = JsonUtils.getJSONArray(data, "typeList");
                        if (dataArray != null && dataArray.length() > 0) {

                            JSONArray bulletArray = JsonUtils.getJSONArray(JsonUtils.getObject(dataArray, 0), "bulletin");
                            if (bulletArray != null && bulletArray.length() > 0) {
                                String content = JsonUtils.getString(JsonUtils.getObject(bulletArray, 0), "content");
                                // An empty content leaves the WebView unchanged and shows no
                                // toast.
                                if (!TextUtils.isEmpty(content)) {
                                    // loadData renders the string directly as text/html in utf-8
                                    // rather than fetching a URL.
                                    serviceFragment.webView.loadData(content, HospitalServiceFragment.MIME_TYPE_HTML, HospitalServiceFragment.ENCODING_UTF8);
                                }
                            } else {
                                // The first type has no bulletin entries.
                                serviceFragment.showToast("");
                            }
                        } else {
                            // typeList is missing or empty.
                            serviceFragment.showToast("");
                        }
                    } else {
                        // A successful code arrived without a data object.
                        serviceFragment.showToast("");
                    }
                } else if (JsonUtils.getString(result, "code").equals("501")) {
                    // Refreshes the token only; the services request is not sent again here.
                    serviceFragment.requestToken();
                } else {
                    // Any other result code shows the server's messageOut, or a toast without it
                    // when messageOut is empty.
                    String message = JsonUtils.getString(result, "messageOut");
                    if (StringUtils.isNotEmpty(message)) {
                        serviceFragment.showToast(message);
                    } else {
                        serviceFragment.showToast("");
                    }
                }
            }

        }
        // Reached on every branch, including token replies and a null result, so the dialog is
        // closed after each reply.
        serviceFragment.loadingDialog.dismiss();
    }
}

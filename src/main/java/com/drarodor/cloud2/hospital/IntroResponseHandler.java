/*
 * Handles every HTTP reply started by HospitalIntroFragment, choosing the branch by request code.
 * A request-code-0 reply with result code "0" stores token, timeout and connTime in AppPrefs. A
 * request-code-1 reply with result code "0" caches the data under the fragment's hospitalId and
 * binds it, while result code "501" triggers a token request.
 */
package com.drarodor.cloud2.hospital;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

class IntroResponseHandler implements HttpCallbacks.ResponseCallback {

    final HospitalIntroFragment introFragment;

    IntroResponseHandler(HospitalIntroFragment introFragment){
        this.introFragment = introFragment;
    }

    @Override
    public void onResponse(String response, int what) {
        JSONObject result = JsonUtils.parse(response);
        // Dismissed first, before any branch, so the dialog closes on every reply, including token
        // refreshes and unknown request codes.
        introFragment.loadingDialog.dismiss();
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

            // A body that fails to parse gives a null result, and nothing is bound.
            if (result != null) {
                if ("0".equals(JsonUtils.getString(result, "code"))) {
                    final JSONObject data = JsonUtils.getJSONObject(result, "data");
                    if (data != null) {

                        // Cached before binding, using the hospital id read in onCreateView as the
                        // key.
                        DataCache.cacheIntro(data, introFragment.hospitalId);
                        introFragment.bindIntro(data);
                    }
                } else if (JsonUtils.getString(result, "code").equals("501")) {
                    // Only a new token is requested; this handler does not request the intro
                    // again.
                    introFragment.requestToken();
                }
            }

        } else {
            String message = JsonUtils.getString(result, "messageOut");
            if (StringUtils.isNotEmpty(message)) {
            }
        }
    }
}

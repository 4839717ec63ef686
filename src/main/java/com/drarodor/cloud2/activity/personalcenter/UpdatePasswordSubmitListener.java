/*
 * Builds and sends the change-password request from UpdatePasswordActivity's three trimmed fields.
 * It runs only after the activity's validateInputs passes and a network is available. Both
 * passwords go into a JSON body with sysCode and psnId from AppPrefs, the progress dialog is
 * shown, and the body is posted with the stored token. The reply goes to the activity's
 * responseListener, tagged as page 1.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePasswordSubmitListener implements View.OnClickListener {
    private final UpdatePasswordActivity activity;

    UpdatePasswordSubmitListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldPassword = activity.oldPasswordEdit.getText().toString().trim();
        String newPassword = activity.newPasswordEdit.getText().toString().trim();
        String confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
        if (activity.validateInputs(oldPassword, newPassword, confirmPassword)) {
            // Without a network, only a toast is shown and nothing is sent.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.showToast(activity.getString(R.string.no_network));
            } else {
                // An empty old or new password sends nothing and shows nothing.
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)
                        || TextUtils.isEmpty(newPassword)) {

                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sysCode",
                                AppPrefs.getString("sysCode", null));
                        // Each password goes through EncryptUtils.encrypt twice, with the second
                        // pass applied to the output of the first.
                        jsonObject.put(
                                "oldPassword",
                                EncryptUtils.encrypt(EncryptUtils
                                        .encrypt(oldPassword)));
                        jsonObject.put(
                                "newPassword",
                                EncryptUtils.encrypt(EncryptUtils
                                        .encrypt(newPassword)));
                        jsonObject.put(
                                "psnId",
                                AppPrefs.getString("psnId", null));
                        // The dialog is shown just before the post, with the activity's
                        // progressCallback attached to act on dismissal.
                        activity.progressDialog.show(activity, "正在提交中...", activity.progressCallback);
                        activity.httpClient.post(
                                "100212", jsonObject.toString(),
                                AppPrefs.getString("token", null),
                                activity.responseListener, 1);
                    } catch (JSONException e) {
                        // A JSON error is only logged. Because every put comes before the show,
                        // the dialog has not been shown when this happens.
                        LogUtils.error("修改密码出错" + e.getMessage());
                    }
                }
            }
        }
    }
}

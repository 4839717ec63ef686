/*
 * Handles server replies for the add-card screen, branching on the request code the activity used.
 * Code 1 is card submission, 3 is the verification code request, and 4 is the device binding check
 * that leads into submission. A "code" of "0" means success in each branch. On failure, the
 * server's "messageOut" or a fixed message is shown in a dialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Activity;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

class AddVisitCardResponseHandler implements HttpCallbacks.ResponseCallback {
    final AddAvisitingCardActivity activity;
    AddVisitCardResponseHandler(AddAvisitingCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String jsonString, int requestCode) {
        JSONObject json = JsonUtils.parse(jsonString);
        if (requestCode == 1) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                activity.showQuickToast("新增就诊卡成功！");

                // RESULT_OK tells the card list, which started this screen for a result, that a
                // card was added.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.alertMyDialog(JsonUtils.getString(json, "messageOut"));
            }
        } else if (requestCode == 3) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                // The resend countdown starts before the success dialog appears.
                activity.startCountdown();
                activity.alertMyDialog("获取验证码成功");
            } else {
                String messageOut = JsonUtils.getString(json, "messageOut");
                // An empty messageOut shows nothing here, unlike the other failure branches, which
                // always show a dialog.
                if (StringUtils.isNotEmpty(messageOut)) {
                    activity.alertMyDialog(messageOut);
                }
            }
        } else if (requestCode == 4) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                // A passed device check goes on to submitCard with no further input from the user.
                activity.submitCard();
            } else {
                activity.alertMyDialog("绑定设备失败！");
            }
        }
        // Runs after every branch, including unmatched request codes, so the progress dialog
        // closes once any reply arrives.
        activity.progressHelper.dismiss();
    }
}

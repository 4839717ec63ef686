/*
 * Handles HTTP replies for a UserRegisterActivity, branching on the request code passed back with
 * the response. Code 2 is the captcha-send reply: success restarts the countdown, and other
 * failures stop the timer and re-enable the resend control. Code 3 answers the request posted by
 * RegisterSendCodeListener: success stores the phoneEdit text kept in captchaCode under the
 * "phoneNumber" preference and opens SettingPswActivity. A "501" code in either branch calls
 * BaseActivity.getCaptcha.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONObject;

class RegisterCodeResponseHandler implements HttpCallbacks.ResponseCallback{
    @Override
    public void onResponse(String response, int requestCode) {
        JSONObject json = JsonUtils.parse(response);
        // The loading dialog is dismissed before any branch, so it also closes for request codes
        // neither branch handles.
        activity.loadingHelper.dismiss();
        if (requestCode == 2) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    activity.resetCountdown();
                    activity.alertMyDialog("获取验证码成功，请注意查收短信");
                } else if ((JsonUtils.getString(json, "code")).equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String message = JsonUtils.getString(json, "messageOut");
                    activity.alertMyDialog(message);
                    activity.countdownTimer.cancel();
                    activity.captchaLayout.setEnabled(true);
                    activity.captchaText.setText("重新发送");
                }
            }

        } else if (requestCode == 3)
        {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                AppPrefs.putString("phoneNumber", activity.captchaCode);
                Intent intent = new Intent(activity, SettingPswActivity.class);
                // The value sent as captchaMd5 is the twice-encrypted verification code that
                // RegisterSendCodeListener stored in phoneNumber, and idCard is the userName field
                // it filled.
                intent.putExtra("captchaMd5",activity.phoneNumber);
                intent.putExtra("idCard",activity.userName);
                activity.startActivity(intent);

            } else if ((JsonUtils.getString(json, "code")).equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String message = JsonUtils.getString(json, "messageOut");
                // An empty messageOut falls back to a generic network message, so this failure
                // still produces a dialog.
                if (StringUtils.isNotEmpty(message)) {
                    activity.alertMyDialog(message);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }

        }
    }
    final UserRegisterActivity activity;
    RegisterCodeResponseHandler(UserRegisterActivity activity){
        this.activity=activity;
    }
}

/*
 * Handles the HTTP replies of a UserRegistersActivity, branching on the request code returned with
 * each one. Code 1 is the registration result: success opens LoginActivity with the id card and
 * password kept by RegistersSubmitListener. Code 2 is the captcha-send result and drives the
 * countdown. Code 3 carries the protocol details, which fill activity fields read by
 * RegistersNoticeClickListener and RegistersSubmitListener. Code 4 says whether the id card is
 * already registered and refreshes the register button background.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;
import com.drarodor.cloud2.view.AlertDialogBuilder;

import org.json.JSONObject;

/**
 * 响应
 */

class RegistersResponseHandler implements HttpCallbacks.ResponseCallback{
    @Override
    public void onResponse(String response, int requestCode) {
        // The loading dialog is closed first, whatever the code or result.
        activity.  loadingHelper.dismiss();
        JSONObject json = JsonUtils.parse(response);
        if (requestCode == 1) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                Intent login = new Intent(activity, LoginActivity.class);
                // The "1011" marker under key "0000" and the card and password extras hand the id
                // card and password entered here to LoginActivity; finish removes the registration
                // screen from the back stack.
                AppPrefs.putString("0000", "1011");     //注册
                login.putExtra("card", activity.verifyFlag);
                login.putExtra("password", activity.verifyValue);
                activity.startActivity(login);
                activity.finish();
            } else {
                String message = JsonUtils.getString(json, "messageOut");
                // A failure with an empty messageOut shows nothing here, unlike codes 3 and 4,
                // which fall back to a network message.
                if (StringUtils.isNotEmpty(message)) {
                    activity.alertMyDialog(message);
                }
            }
        } else if (requestCode == 2) {
            // Only this branch checks for a null parse result, and with null nothing is shown.
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    // Success restarts the countdown. Any code other than "0" and "501" stops
                    // countdownTimer and returns the resend control to 重新发送 so the user can ask
                    // again.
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

        } else if (requestCode == 3) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                JSONObject detailObject = JsonUtils.getJsonObject(json, "data");

                if (detailObject != null) {

                    activity.protocolId = JsonUtils.getString(detailObject, "proId");
                    // isControl is kept as showInvitation; when it is "0", RegistersSubmitListener
                    // requires the agreement box to be checked.
                    activity.  showInvitation = JsonUtils.getString(detailObject, "isControl");
                    activity.  registerProtocol = JsonUtils.getString(detailObject, "protocol");

                    activity.  verifyKey = JsonUtils.getString(detailObject, "title");
                    activity.  registerVersion = JsonUtils.getString(detailObject, "appName");
                    activity.  consentCode = JsonUtils.getString(detailObject, "consentCode");
                    activity.  consentVersion = JsonUtils.getString(detailObject, "consentVersion");
                    // The agreement label is rewritten only when a title came back; the title is
                    // shown inside 《》 and underlined through the paint flag.
                    if (StringUtils.isNotEmpty(activity.verifyKey)) {
                        activity.titleText.setText(Html.fromHtml("我已阅读并同意《" + activity.verifyKey + "》"));
                        activity.titleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    }

                }

            } else if ((JsonUtils.getString(json, "code")).equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String message = JsonUtils.getString(json, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                    activity.alertMyDialog(message);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        } else if (requestCode == 4) {
            if ("0".equals(JsonUtils.getString(json, "code"))) {
                JSONObject detailObject = JsonUtils.getJsonObject(json, "data");
                if (detailObject != null) {
                    String registerFlag = JsonUtils.getString(detailObject, "registerFlag");
                    String sysCodeName = JsonUtils.getString(detailObject, "sysCodeName");
                    // registerFlag "0" marks an id card that already has an account. A dialog then
                    // names the sysCodeName, and its button, a RegistersLoginClickListener, sends
                    // the user to login.
                    if (StringUtils.isNotEmpty(registerFlag) && "0".equals(registerFlag)) {
                        //已注册
                        activity.idCardEdit.requestFocus();
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                        String str = "您已在平台提供的" + sysCodeName + "中注册，请用身份证号直接登录";
                        alertDialogBuilder.create().setMessage(str)
                                .setNegativeButton("确定", new RegistersLoginClickListener(this)).show();


                        // Both branches refresh only the background from isFormValid and leave the
                        // button's enabled state as it was.
                        if (activity.isFormValid()) {
                            activity.registerButton.setBackgroundResource(R.drawable.login_btn_green_select);
                        } else {
                            activity.registerButton.setBackgroundResource(R.drawable.register_btn_gray_select);

                        }
                    } else {
                        if (activity.isFormValid()) {
                            activity.registerButton.setBackgroundResource(R.drawable.login_btn_green_select);
                        } else {
                            activity.registerButton.setBackgroundResource(R.drawable.register_btn_gray_select);

                        }
                    }

                }

            } else if ((JsonUtils.getString(json, "code")).equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String message = JsonUtils.getString(json, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                    activity.alertMyDialog(message);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
    }
    final UserRegistersActivity activity;
    RegistersResponseHandler(UserRegistersActivity activity){
        this.activity=activity;
    }
}

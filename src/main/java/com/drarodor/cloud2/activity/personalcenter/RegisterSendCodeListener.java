/*
 * Reads the id card, phone and verification code from a UserRegisterActivity and validates them in
 * a fixed order. On success it posts request 100222 with request code 3, which
 * RegisterCodeResponseHandler handles. The phone text is kept in the activity's captchaCode and
 * the id card in userName, because the response handler reads both later. The code is encrypted
 * twice, and the result is stored in phoneNumber, which goes into the request and is later passed
 * on to SettingPswActivity.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.EncryptUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.common.ValidateUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击发送验证码
 */

class RegisterSendCodeListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        activity.captchaCode = activity.phoneEdit.getText().toString();      //获取手机号
        String pswCode = activity.captchaEdit.getText().toString();    //手机验证码
        activity.userName = activity.idCardEdit.getText().toString();         //身份证号
        boolean isValid = validateInput(activity.userName, activity.captchaCode, pswCode);
        if (isValid) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.alertMyDialog(activity.getString(R.string.no_network));
            } else {
                JSONObject object = new JSONObject();
                try {
                    object.put("sysCode", AppPrefs.getString("sysCode", ""));
                    object.put("phone", activity.captchaCode);
                    object.put("codeType", "2");
                    String strCaptha = EncryptUtils.encrypt(pswCode);
                    activity.phoneNumber=EncryptUtils.encrypt(strCaptha);
                    object.put("verifyCode",activity. phoneNumber);
                    // The loading dialog is shown only after the JSON is built, so a JSONException
                    // leaves no dialog open and posts nothing.
                    activity.loadingHelper.show(activity, "页面加载中...", activity.loadingCallback);
                    activity.requestHelper.post("100222", object.toString(), AppPrefs.getString("token", null), activity.requestCallback,3);
                } catch (JSONException e) {
                }

            }
        }

    }
    /**
     * Stops at the first failing rule, shows its message and returns false. The rules are: id card
     * present and valid, phone present and valid, code not blank, then the activity's agreed flag.
     * It returns true only when all of them pass.
     */
    private boolean validateInput(String userName, String phone, String captchaCode) {
        if (userName == null || "".equals(userName.trim())) {
            activity.alertMyDialog("请输入用户名");
        } else if (!ValidateUtils.isValidIdCard(userName)) {
            activity.alertMyDialog("请输入有效的用户名");
        } else if (phone == null || "".equals(phone.trim())) {
            activity.alertMyDialog("请输入11位手机号码");
        } else if (!ValidateUtils.isValidPhone(phone)) {
            activity.alertMyDialog("请输入有效的手机号");
        } else if (captchaCode == null || "".equals(captchaCode.trim())) {
            activity.alertMyDialog("请输入验证码");
        } else if (!activity.agreed) {
            activity.alertMyDialog("请点击获取验证码");
        } else {
            return true;
        }

        return false;
    }

    RegisterSendCodeListener(UserRegisterActivity activity){
        this.activity=activity;
    }
    final UserRegisterActivity activity;
}

/*
 * Submits the registration form of a UserRegistersActivity: it hides the soft keyboard, reads
 * every field, validates them and only then calls submitRegister. The id card and password are
 * stored on the activity as verifyFlag and verifyValue. RegistersResponseHandler later passes them
 * to LoginActivity after a successful registration.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.ValidateUtils;

/**
 *提交注册信息
 */

class RegistersSubmitListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        // The keyboard is hidden only when some view holds focus, because its window token is
        // needed.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }

        String userName = activity.usernameEdit.getText().toString();  //姓名
        String phoneNumber = activity.phoneEdit.getText().toString();  //手机号
        activity.verifyFlag = activity.idCardEdit.getText().toString();   //身份证号码
        activity.verifyValue = activity.passwordEdit.getText().toString();   //登录密码
        String pswConfirm = activity.confirmPasswordEdit.getText().toString();   //确认密码
        String captchaCode = activity.captchaEdit.getText().toString();      //验证码
        // The invitation code is not validated and is passed on as entered, even when empty.
        String invCode = activity.invitationCodeEdit.getText().toString();


        boolean isValid = validateRegisterForm(userName, phoneNumber, activity.verifyFlag, activity.verifyValue, pswConfirm, captchaCode);
        if (isValid) {
            activity.submitRegister(userName, phoneNumber, activity.verifyFlag, activity.verifyValue, captchaCode, invCode);

        }

    }
    /**
     * 校验用户输入的注册信息
     *
     * @return 校验结果
     */
    private boolean validateRegisterForm(String userName, String phoneNumber, String verifyFlag, String verifyValue,
                                         String pswConfirm, String captchaCode) {
        // Rules run in order, and the first failure shows its message and returns false. The order
        // is: id card, name, trimmed password length 6 to 12, confirmation, matching passwords,
        // phone, code, captchaVerified, then the agreement box when showInvitation is "0".
        if (verifyFlag == null || "".equals(verifyFlag.trim())) {
            activity.alertMyDialog("请输入用户名");
        } else if (!ValidateUtils.isValidIdCard(verifyFlag)) {
            activity.alertMyDialog("您输入的不是有效的身份证号");
        } else if (userName == null || "".equals(userName.trim())) {
            activity.alertMyDialog("姓名不能为空");
        } else if (!ValidateUtils.isValidName(userName.trim())) {
            activity.alertMyDialog("请输入有效的姓名");
        } else if (verifyValue == null || "".equals(verifyValue.trim())) {
            activity.alertMyDialog("请输入6-12位密码");
        } else if (verifyValue.trim().length() < 6 || verifyValue.trim().length() > 12) {
            activity.alertMyDialog("请输入6-12位密码");
        } else if (pswConfirm == null || "".equals(pswConfirm.trim())) {
            activity.alertMyDialog("请输入确认密码");
        } else if (ValidateUtils.isValidPassword(verifyValue.trim()) || ValidateUtils.isValidPassword(pswConfirm.trim())) {
            activity.alertMyDialog("请输入有效的密码");
        } else if (!verifyValue.equals(pswConfirm)) {
            activity.alertMyDialog("两次输入的密码不一致");
        } else if (phoneNumber == null || "".equals(phoneNumber.trim())) {
            activity.alertMyDialog("请输入11位手机号码");
        } else if (!ValidateUtils.isValidPhone(phoneNumber)) {
            activity.alertMyDialog("请输入有效的手机号码");
        } else if (captchaCode == null || "".equals(captchaCode.trim())) {
            activity.alertMyDialog("请输入验证码");
        } else if (!activity.captchaVerified) {
            activity.alertMyDialog("请点击获取验证码");
        } else if (StringUtils.isNotEmpty(activity.showInvitation) && "0".equals(activity.showInvitation)
                && !activity.agreeCheckBox.isChecked()) {
            // 需勾选同意协议
            activity.alertMyDialog("你必须要同意注册协议！");
        } else {

            return true;
        }
        return false;
    }
    final UserRegistersActivity activity;
    RegistersSubmitListener(UserRegistersActivity activity){
        this.activity=activity;
    }
}

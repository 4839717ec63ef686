/*
 * Checks the add-card inputs before asking the server for a verification code. Each failed check
 * shows its own dialog and stops, and requestCaptcha runs only when every check passes.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.ValidateUtils;

class AddVisitCardValidateClickListener implements View.OnClickListener {
    final AddAvisitingCardActivity activity;

    AddVisitCardValidateClickListener(AddAvisitingCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Refreshes cardNumber from the input, as the submit listener also does, so both paths
        // validate the same text.
        activity.cardNumber = activity.cardNumberInput.getText().toString();
        if (!StringUtils.isNotEmpty(activity.cardType)) {
            activity.alertMyDialog("请选择就诊卡类别！");
        } else if (!StringUtils.isNotEmpty(activity.cardNumber)) {
            activity.alertMyDialog("请添加就诊卡号！");
        } else if (!StringUtils.isNotEmpty(activity.deviceId)) {
            activity.alertMyDialog("获取手机设备码失败！");
        } else if (TextUtils.isEmpty(activity.phoneNumber)) {
            activity.alertMyDialog("手机号不能为空");
        } else if (!ValidateUtils.isValidMobile(activity.phoneNumber)) {
            activity.alertMyDialog("您输入的不是有效的手机号");
        } else {
            activity.requestCaptcha();
        }
    }
}

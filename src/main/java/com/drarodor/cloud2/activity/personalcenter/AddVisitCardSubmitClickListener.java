/*
 * Validates the add-card form on submit and picks the next step. If the device binding section is
 * visible, the captcha is verified first; otherwise the card is submitted directly.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

class AddVisitCardSubmitClickListener  implements View.OnClickListener{
    final AddAvisitingCardActivity activity;

    AddVisitCardSubmitClickListener(AddAvisitingCardActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // The input text is copied into activity.cardNumber before the checks, so later calls see
        // the current value.
        activity.cardNumber = activity.cardNumberInput.getText().toString();
        // Card type is checked before card number, so only the first missing field is reported.
        if (StringUtils.isNotEmpty(activity.cardType)) {
            if (StringUtils.isNotEmpty(activity.cardNumber)) {
                if(activity.bindDeviceLayout.getVisibility() == View.VISIBLE) {
                    activity.verifyCaptcha();
                } else {
                    activity.submitCard();
                }
            } else {
                activity.alertMyDialog("请添加就诊卡号！");
            }
        } else {
            activity.alertMyDialog("请选择就诊卡类别！");
        }
    }
}

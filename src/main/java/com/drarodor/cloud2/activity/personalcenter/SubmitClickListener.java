/*
 * Validates the add-relation-person form on submit and starts the request only when every check
 * passes. It reads the name, ID card, phone and card number inputs plus the card type picked in
 * the dialog. It reports the first empty value in a dialog, then checks the ID card and phone
 * lengths, and finally passes all five values to addRelationPerson.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

/**
 *
 * @类描述：添加关系人按钮的点击事件实现
 */
class SubmitClickListener implements View.OnClickListener {
    final AddRelationPersonActivity activity;

    SubmitClickListener(AddRelationPersonActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameInput.getText().toString();
        String idCard = activity.idCardInput.getText().toString();
        String phone = activity.phoneInput.getText().toString();
        // The card type comes from the option tapped in the dialog, not from a text field, so it
        // stays empty until an option is picked.
        String cardType = activity.selectedCardType;
        String cardNumber = activity.cardNumberInput.getText().toString();

        // Fields are checked in form order and only the first empty one is reported; for example,
        // a missing name and phone shows only the name message.
        if (!StringUtils.isNotEmpty(name)) {
            activity.alertMyDialog("就诊人姓名不能为空");
        } else if (!StringUtils.isNotEmpty(idCard)) {
            activity.alertMyDialog("身份证不能为空");
        } else if (!StringUtils.isNotEmpty(phone)) {
            activity.alertMyDialog("电话号码不能为空");
        } else if (!StringUtils.isNotEmpty(cardType)) {
            activity.alertMyDialog("请选择一种就诊卡类型");
        } else if (!StringUtils.isNotEmpty(cardNumber)) {
            activity.alertMyDialog("请输入就诊卡卡号");
        } else {
            String tip = "";
            boolean flag = true;
            // Only lengths are checked here, not the characters: the ID card must be exactly 18
            // characters and the phone exactly 11. A 17-character ID card stops here before the
            // phone is checked.
            if (idCard.length() != 18) {
                tip = "身份证号输入有误";
                flag = false;
                activity.alertMyDialog(tip);
            } else if (phone.length() != 11) {
                tip = "电话号码输入有误";
                flag = false;
                activity.alertMyDialog(tip);
            }
            if (flag) {
                activity.addRelationPerson(name, idCard, phone, cardType, cardNumber);
            }
        }
    }
}

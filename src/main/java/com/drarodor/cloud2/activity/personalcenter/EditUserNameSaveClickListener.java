/*
 * Saves an edit made on the user profile screen. On click it hides the soft keyboard, trims the
 * input and uses activity.tipType to decide which field is being edited. Name mode requires a
 * non-empty name of at most 32 characters. ID card mode requires a non-empty value that
 * ValidateUtils.isIdCard accepts. A valid entry goes to updateUserInfo together with the current
 * value of the other field, and any failure shows a dialog instead.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.ValidateUtils;

class EditUserNameSaveClickListener implements View.OnClickListener {
    final EditUserNameActivity activity;

    EditUserNameSaveClickListener(EditUserNameActivity e) {
        activity = e;
    }

    @Override
    public void onClick(View v) {
        //得到InputMethodManager的实例 
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软件盘
        imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Trimming keeps leading and trailing spaces out of the length check, so 32 letters
        // followed by a space still passes.
        String content = activity.inputEdit.getText().toString().trim();// 输入内容
        // Any other tipType, including null, does nothing beyond hiding the keyboard.
        if (activity.tipType != null && activity.tipType.equals("编辑姓名")) {
            if (StringUtils.isEmpty(content)) {
                activity.alertMyDialog("姓名不能为空");
            } else {
                if (content.length() > 32) {
                    activity.alertMyDialog("姓名长度过长！");
                } else {
                    // Passes the current ID card unchanged, so only the name is updated.
                    activity.updateUserInfo(content, activity.currentIdCard);
                }
            }
        } else if (activity.tipType != null && activity.tipType.equals("身份证")) {
            if (StringUtils.isEmpty(content)) {
                activity.alertMyDialog("身份证号码不能为空");
            } else {
                if (ValidateUtils.isIdCard(content)) {
                    // Passes the current name unchanged, so only the ID card is updated.
                    activity.updateUserInfo(activity.currentName, content);
                } else {
                    activity.alertMyDialog("您输入的不是有效的身份证号");
                }
            }
        }
    }
}

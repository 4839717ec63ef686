/*
 * Keeps the register button of a UserRegistersActivity in step with the agreement checkbox. On
 * each click it records protocolType as 1 or 0 from the checkbox state. The button gets the green
 * background and is enabled only when the box is checked and isFormValid passes; otherwise it is
 * grey and disabled.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

import com.drarodor.cloud2.R;

/**
 * 点击同意协议
 */

class AgreementCheckListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (activity.agreeCheckBox.isChecked()) {

            activity.protocolType = 1;
            activity.agreeCheckBox.setChecked(true);
            if (activity.isFormValid()) {
                activity.registerButton.setBackgroundResource(R.drawable.login_btn_green_select);
                activity.registerButton.setEnabled(true);
            } else {
                activity.registerButton.setBackgroundResource(R.drawable.register_btn_gray_select);
                activity.registerButton.setEnabled(false);

            }

        } else {
            // An unchecked box disables the button whatever the rest of the form holds.
            activity.protocolType = 0;
            activity.agreeCheckBox.setChecked(false);
            activity.registerButton.setBackgroundResource(R.drawable.register_btn_gray_select);
            activity.registerButton.setEnabled(false);
        }
    }
    final UserRegistersActivity activity;
    AgreementCheckListener(UserRegistersActivity activity){
        this.activity=activity;
    }
}

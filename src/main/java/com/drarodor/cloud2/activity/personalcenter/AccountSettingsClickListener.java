/*
 * Click handler for the account settings screen: a tap opens UpdatePasswordActivity from the held
 * activity, with an intent that carries no extras.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

class AccountSettingsClickListener implements View.OnClickListener {
    final AccountSettingsActivity activity;

    AccountSettingsClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,UpdatePasswordActivity.class);//打开修改密码界面
        activity.startActivity(intent);
    }
}

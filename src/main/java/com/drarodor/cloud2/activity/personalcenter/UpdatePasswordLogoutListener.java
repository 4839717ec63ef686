/*
 * Logout handler for UpdatePasswordActivity. It clears the stored psnId, password and
 * password_forget values and sets the "0000" key to "0001". It then opens LoginActivity and
 * finishes the host.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

/**
 * 退出登录按钮点击事件监听器
 * 功能：清除用户信息并跳转到登录界面
 */
class UpdatePasswordLogoutListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UpdatePasswordActivity activity;

    UpdatePasswordLogoutListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 清除所有用户相关信息
        AppPrefs.putString("psnId", null);
        AppPrefs.putString("password", null);
        AppPrefs.putString("password_forget", null);
        AppPrefs.putString("0000", "0001");

        // 跳转到登录界面
        final Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

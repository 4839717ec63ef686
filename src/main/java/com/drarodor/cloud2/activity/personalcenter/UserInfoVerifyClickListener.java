/*
 * Opens UserVerifyActivity for a result under request code 6, leaving UserInfoActivity in place
 * underneath.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

/**
 * 去认证点击事件监听器
 * 功能：跳转到用户认证页面
 */
class UserInfoVerifyClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoVerifyClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 跳转到用户认证页面
        Intent intent = new Intent(activity, UserVerifyActivity.class);
        activity.startActivityForResult(intent, 6); // 请求码6：实名认证
    }
}

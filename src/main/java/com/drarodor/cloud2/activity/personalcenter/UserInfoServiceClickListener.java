/*
 * Opens MyServiceActivity and finishes UserInfoActivity, so pressing back does not return to the
 * user info screen. It behaves the same as AccountSettingsServiceClickListener.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

/**
 * 我的服务点击事件监听器
 * 功能：跳转到我的服务页面
 */
class UserInfoServiceClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoServiceClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 跳转到"我的服务"页面
        Intent intent = new Intent(activity, MyServiceActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

/*
 * Click handler whose only action is to call showPhotoDialog on UserInfoActivity; it does not
 * reload any data.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * 点击事件监听器
 * 功能：显示头像选择对话框
 */
class UserInfoRefreshClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoRefreshClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPhotoDialog();
    }
}

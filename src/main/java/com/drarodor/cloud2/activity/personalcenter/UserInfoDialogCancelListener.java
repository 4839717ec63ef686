/*
 * Cancel-button handler for the avatar picker. It cancels the activity's photoDialog, which also
 * triggers any cancel listener set on that dialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * 头像选择对话框取消按钮点击事件监听器
 * 功能：关闭头像选择对话框
 */
class UserInfoDialogCancelListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoDialogCancelListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoDialog.cancel();
    }
}

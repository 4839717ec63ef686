/*
 * Opens EditUserNameActivity with the "UserEditTip" extra set to the edit-name title, and waits
 * for its result under request code 4.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

/**
 * 姓名编辑点击事件监听器
 * 功能：跳转到姓名编辑页面
 */
class UserInfoEditNameClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoEditNameClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 跳转到姓名编辑页面
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        intent.putExtra("UserEditTip", "编辑姓名");
        activity.startActivityForResult(intent, 4); // 请求码4：姓名编辑
    }
}

/*
 * Opens VisitCardListActivity with a plain startActivity, so no result comes back and
 * UserInfoActivity stays open underneath.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

/**
 * 就诊卡点击事件监听器
 * 功能：跳转到就诊卡列表页面
 */
class UserInfoVisitCardClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UserInfoActivity activity;

    UserInfoVisitCardClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 跳转到就诊卡列表页面
        Intent intent = new Intent(activity, VisitCardListActivity.class);
        activity.startActivity(intent);
    }
}

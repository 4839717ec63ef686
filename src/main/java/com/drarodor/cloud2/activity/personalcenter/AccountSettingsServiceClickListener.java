/*
 * Click handler for an AccountSettingsActivity that opens MyServiceActivity and then finishes the
 * host, so the settings screen is replaced rather than kept underneath the new one.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

/**
 * 我的服务项点击事件监听器
 * 功能：跳转到"我的服务"页面
 */
class AccountSettingsServiceClickListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final AccountSettingsActivity activity;

    AccountSettingsServiceClickListener(AccountSettingsActivity activity) {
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

/*
 * Click handler that only finishes UpdatePhoneNumberActivity, with no confirmation and nothing
 * saved or cleared first.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * 关闭/返回按钮点击事件监听器
 * 功能：关闭当前界面
 */
class UpdatePhoneNumberCloseListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UpdatePhoneNumberActivity activity;

    UpdatePhoneNumberCloseListener(UpdatePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

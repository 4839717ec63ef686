/*
 * Back-button handler that simply finishes UpdateRelaPersonActivity, doing the same as
 * UpdateRelaPersonCloseListener.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * 返回按钮点击事件监听器
 * 功能：关闭当前界面
 */
class UpdateRelaPersonBackListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UpdateRelaPersonActivity activity;

    UpdateRelaPersonBackListener(UpdateRelaPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

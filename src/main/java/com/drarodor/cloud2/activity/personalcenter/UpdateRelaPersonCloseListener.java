/*
 * Close-button handler that finishes UpdateRelaPersonActivity without saving anything, matching
 * UpdateRelaPersonBackListener.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

/**
 * 关闭按钮点击事件监听器
 * 功能：关闭当前界面
 */
class UpdateRelaPersonCloseListener implements View.OnClickListener {

    /** 宿主Activity引用 */
    final UpdateRelaPersonActivity activity;

    UpdateRelaPersonCloseListener(UpdateRelaPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

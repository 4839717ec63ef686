/*
 * Shows a confirmation dialog asking whether to delete the history entry. Two of the activity's
 * listeners are passed to DialogUtils as the dialog's button handlers.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.DialogUtils;

class DeleteConfirmClickListener implements View.OnClickListener {

    DeleteConfirmClickListener(AllergicHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DialogUtils.showConfirmDialog(activity, "提示 ", "确认删除该既往史信息吗？", "取消", "确定", activity.detailClickListener, activity.addClickListener);
    }

    final AllergicHistoryActivity activity;
}

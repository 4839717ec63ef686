/*
 * Asks the user to confirm deleting a slow-history entry. The activity's deleteClickListener and
 * editClickListener are handed to DialogUtils for the dialog's two buttons.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.DialogUtils;

class DeleteSlowHistoryClickListener implements View.OnClickListener {
    final SlowHistoryActivity activity;
    DeleteSlowHistoryClickListener(SlowHistoryActivity activity) {this.activity = activity;}
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(activity, "提示 ", "确认删除该慢病史信息吗？", "取消", "确定", activity.deleteClickListener,activity.editClickListener);
    }
}

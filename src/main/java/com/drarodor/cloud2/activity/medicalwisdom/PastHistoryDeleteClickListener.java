/*
 * Delete button handler that only opens a confirm dialog through DialogUtils. The dialog gets a
 * title, a message and two button labels, and the activity's cancelListener and confirmListener
 * become its button actions.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.DialogUtils;

class PastHistoryDeleteClickListener implements View.OnClickListener {
    final PastHistoryActivity activity;

    PastHistoryDeleteClickListener(PastHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showConfirmDialog(activity, "\u63D0\u793A ", "\u786E\u8BA4\u5220\u9664\u8BE5\u65E2\u5F80\u53F2\u4FE1\u606F\u5417\uFF1F",
                "\u53D6\u6D88", "\u786E\u5B9A", activity.cancelListener, activity.confirmListener);
    }
}

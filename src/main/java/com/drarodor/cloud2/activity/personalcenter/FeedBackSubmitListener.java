/*
 * Submit click handler. It hides the keyboard, then rejects empty or whitespace-only input with a
 * prompt; for example, "  " trims to empty. Otherwise it passes the untrimmed text to
 * submitFeedback.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        String feedbackContent = activity.contentEdit.getText().toString();

        if (feedbackContent == null || "".equals(feedbackContent.trim())) {
            activity.alertMyDialog("请输入反馈内容");
        } else {
            // 开始提交反馈
            activity.submitFeedback(feedbackContent);
        }
    }
}

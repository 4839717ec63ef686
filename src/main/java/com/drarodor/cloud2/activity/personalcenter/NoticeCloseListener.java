/*
 * Click handler that closes RegisterNoticeActivity by calling finish on the activity given at
 * construction.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener {
    private final RegisterNoticeActivity activity;

    NoticeCloseListener(RegisterNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler for RegisterNoticeUpdateActivity whose only action is to call logoutAndFinish;
 * NoticeUpdateSaveListener makes the same call.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class NoticeUpdateConfirmListener implements View.OnClickListener {
    private final RegisterNoticeUpdateActivity activity;

    NoticeUpdateConfirmListener(RegisterNoticeUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutAndFinish();
    }
}

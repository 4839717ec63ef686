/*
 * Click handler for RegisterNoticeUpdateActivity that calls logoutAndFinish, the same call
 * NoticeUpdateConfirmListener makes.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class NoticeUpdateSaveListener implements View.OnClickListener {
    private final RegisterNoticeUpdateActivity activity;

    NoticeUpdateSaveListener(RegisterNoticeUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutAndFinish();
    }
}

/*
 * Click handler for RegisterNoticeUpdateActivity whose only action is to call the activity's
 * submitConsent method.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.view.View;

class NoticeUpdateCancelListener implements View.OnClickListener {
    private final RegisterNoticeUpdateActivity activity;

    NoticeUpdateCancelListener(RegisterNoticeUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitConsent();
    }
}

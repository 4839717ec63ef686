/*
 * LoadingHelper progress callback for RegisterNoticeUpdateActivity that works on the activity's
 * shared httpClient and progressDialog fields. It cancels the request first and dismisses the
 * dialog second.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class NoticeUpdateDismissCallback implements LoadingHelper.ProgressCallback {
    private final RegisterNoticeUpdateActivity activity;

    NoticeUpdateDismissCallback(RegisterNoticeUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Dismissing the progress dialog also cancels the pending httpClient request.
        activity.httpClient.cancel();
        activity.progressDialog.dismiss();
    }
}

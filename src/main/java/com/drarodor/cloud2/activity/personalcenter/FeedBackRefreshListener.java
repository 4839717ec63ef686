/*
 * Progress-dialog callback for FeedBackActivity. onRefresh cancels apiRequest before dismissing
 * loadingHelper, the same order EditUserNameRefreshListener uses.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class FeedBackRefreshListener implements LoadingHelper.ProgressCallback {
    final FeedBackActivity activity;

    FeedBackRefreshListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.apiRequest.cancel();
        activity.loadingHelper.dismiss();
    }
}

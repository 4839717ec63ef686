/*
 * Progress callback for MoreInfoActivity. onRefresh cancels the pending work through
 * httpClientHelper, then dismisses the loading helper.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class MoreInfoRefreshCallback implements LoadingHelper.ProgressCallback {
    final MoreInfoActivity activity;

    MoreInfoRefreshCallback(MoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.httpClientHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

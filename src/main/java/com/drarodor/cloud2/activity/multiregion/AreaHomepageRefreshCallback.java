/*
 * When the loading indicator is cancelled, stops the pending request through
 * AreaHomepageActivity's static httpClient, then closes the indicator.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.LoadingHelper;

class AreaHomepageRefreshCallback implements LoadingHelper.ProgressCallback {
    final AreaHomepageActivity activity;

    AreaHomepageRefreshCallback(AreaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        AreaHomepageActivity.httpClient.cancel();
        this.activity.loadingHelper.dismiss();
    }
}

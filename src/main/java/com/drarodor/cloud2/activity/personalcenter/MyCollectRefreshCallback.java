/*
 * Progress callback for MyCollectActivity. onRefresh cancels the request through httpClientHelper,
 * then hides the loading helper.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class MyCollectRefreshCallback implements LoadingHelper.ProgressCallback {
    final MyCollectActivity activity;

    MyCollectRefreshCallback(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.httpClientHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

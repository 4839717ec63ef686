/*
 * When the loading indicator is cancelled, stops the area request through the activity's own
 * areaHttpClient and dismisses the indicator.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.LoadingHelper;

class SelectAreaRefreshCallback implements LoadingHelper.ProgressCallback {
    final SelectAreaActivity activity;

    SelectAreaRefreshCallback(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.areaHttpClient.cancel();
        this.activity.loadingHelper.dismiss();
    }
}

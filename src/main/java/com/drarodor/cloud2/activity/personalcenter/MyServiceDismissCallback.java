/*
 * Progress callback for MyServiceActivity. When the loading indicator is dismissed, it cancels the
 * pending request on httpClientHelper first and then dismisses the loading helper itself.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class MyServiceDismissCallback implements LoadingHelper.ProgressCallback {
    private final MyServiceActivity activity;

    MyServiceDismissCallback(MyServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.httpClientHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

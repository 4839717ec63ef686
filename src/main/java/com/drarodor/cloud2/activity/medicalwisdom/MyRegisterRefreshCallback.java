/*
 * When onRefresh fires, the activity's loadingHelper is told to cancel and its loadingDialog is
 * closed. The registration list and its views are left untouched.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class MyRegisterRefreshCallback implements LoadingHelper.ProgressCallback {
    final MyRegisterSingleActivity activity;

    MyRegisterRefreshCallback(MyRegisterSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadingHelper.cancel();
        activity.loadingDialog.dismiss();
    }
}

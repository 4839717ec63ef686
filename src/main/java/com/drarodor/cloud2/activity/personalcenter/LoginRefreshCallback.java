/*
 * Progress callback for LoginActivity's loading helper. When onRefresh fires, it cancels and then
 * dismisses that same loading helper.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class LoginRefreshCallback implements LoadingHelper.ProgressCallback {
    final LoginActivity activity;

    LoginRefreshCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadingHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

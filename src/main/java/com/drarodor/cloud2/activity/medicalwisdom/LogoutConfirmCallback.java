/*
 * On cancelling the homepage progress indicator, calls cancel on the static
 * HomepageActivityGrid.httpClient and then dismisses this grid's loader.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 首页的加载回调处理.
 *
 */
class LogoutConfirmCallback implements LoadingHelper.ProgressCallback {

    final HomepageActivityGrid grid;

    LogoutConfirmCallback(HomepageActivityGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onCancel() {
        HomepageActivityGrid.httpClient.cancel();
        grid.loader.dismiss();
    }

}

/*
 * Runs when the loading dialog on the expert search screen is closed. It cancels the request on
 * the static httpClient shared by that activity class and dismisses the loader.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.LoadingHelper;

class SearchExpertDialogCallback implements LoadingHelper.ProgressCallback {
    final SearchExpertActivity activity;

    SearchExpertDialogCallback(SearchExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClosed() {
        SearchExpertActivity.httpClient.cancel();
        activity.loadingHelper.dismiss();
    }
}

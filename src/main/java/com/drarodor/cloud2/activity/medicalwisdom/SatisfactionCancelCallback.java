package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class SatisfactionCancelCallback implements LoadingHelper.ProgressCallback {

    final SatisfactionActivity activity;

    SatisfactionCancelCallback(SatisfactionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRequestCancelled() {
        // The request is cancelled on the static httpClient before the dialog closes, so
        // cancelling the dialog also cancels the request.
        SatisfactionActivity.httpClient.cancelRequest();
        activity.requestLoader.dismiss();
    }
}

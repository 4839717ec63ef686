/*
 * LoadingHelper progress callback for RelatedPersonActivity that works on the activity's shared
 * httpClient and progressDialog fields. It cancels the request before dismissing the dialog.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class RelatedPersonDismissCallback implements LoadingHelper.ProgressCallback {
    private final RelatedPersonActivity activity;

    RelatedPersonDismissCallback(RelatedPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Dismissing the progress dialog also cancels the pending httpClient request.
        activity.httpClient.cancel();
        activity.progressDialog.dismiss();
    }
}

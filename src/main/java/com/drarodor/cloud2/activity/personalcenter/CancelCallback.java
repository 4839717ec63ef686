/*
 * When the user cancels the loading dialog on the add-relation-person screen, cancels the
 * activity's screenClient request and then dismisses the progress helper.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class CancelCallback implements LoadingHelper.ProgressCallback {
    final AddRelationPersonActivity activity;

    CancelCallback(AddRelationPersonActivity a) {
        activity = a;
    }

    @Override
    public void onCancel() {
        activity.screenClient.cancel();
        activity.progressHelper.dismiss();
    }
}

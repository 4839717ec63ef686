/*
 * When the user cancels the loading dialog in the visit card type chooser, cancels requests on the
 * httpClient that ChooseVisitCardTypeActivity holds statically, then dismisses the activity's
 * progress helper.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.common.LoadingHelper;

class CardTypeCancelCallback implements LoadingHelper.ProgressCallback {
    final ChooseVisitCardTypeActivity activity;

    CardTypeCancelCallback(ChooseVisitCardTypeActivity a) {
        activity = a;
    }

    @Override
    public void onCancel() {
        ChooseVisitCardTypeActivity.httpClient.cancel();
        activity.progressHelper.dismiss();
    }
}

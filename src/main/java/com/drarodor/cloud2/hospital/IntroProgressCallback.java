/*
 * Cancel handler for the intro loading dialog: cancelling it cancels every pending request on the
 * fragment's HttpClient and then dismisses the dialog.
 */
package com.drarodor.cloud2.hospital;

import com.drarodor.cloud2.common.LoadingHelper;

class IntroProgressCallback implements LoadingHelper.ProgressCallback {

    final HospitalIntroFragment introFragment;

    IntroProgressCallback(HospitalIntroFragment introFragment){
        this.introFragment = introFragment;
    }

    @Override
    public void onCancel() {
        introFragment.httpClient.cancelAll();
        introFragment.loadingDialog.dismiss();
    }
}

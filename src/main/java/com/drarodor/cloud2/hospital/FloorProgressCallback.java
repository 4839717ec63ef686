/*
 * Cancel handler for the floors loading dialog: cancelling the dialog cancels every pending
 * request on the fragment's HttpClient and then dismisses the dialog.
 */
package com.drarodor.cloud2.hospital;

import com.drarodor.cloud2.common.LoadingHelper;

class FloorProgressCallback implements LoadingHelper.ProgressCallback {

    final HospitalFloorsFragment fragment;

    FloorProgressCallback(HospitalFloorsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.httpClient.cancelAll();
        fragment.loadingDialog.dismiss();
    }
}

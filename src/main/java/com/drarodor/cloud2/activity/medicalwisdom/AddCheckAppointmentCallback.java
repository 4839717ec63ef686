/*
 * Progress callback for the add-appointment screen: on refresh it cancels the request of the
 * activity's static httpClient, then dismisses the activity's loadingHelper.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class AddCheckAppointmentCallback implements LoadingHelper.ProgressCallback {
    final  AddCheckAppointmentActivity activity;

    AddCheckAppointmentCallback(AddCheckAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AddCheckAppointmentActivity.httpClient.cancel();
        this.activity.loadingHelper.dismiss();
    }
}

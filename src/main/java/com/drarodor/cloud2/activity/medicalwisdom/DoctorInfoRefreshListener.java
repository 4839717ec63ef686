package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class DoctorInfoRefreshListener implements LoadingHelper.ProgressCallback {
    final SpecialDoctorInfoActivity activity;
    DoctorInfoRefreshListener(SpecialDoctorInfoActivity activity) {this.activity = activity;}
    /**
     * Both helpers are hidden so neither stays on screen once loading completes.
     */
    public void onDone() {
        activity.loadingHelper.hide();
        activity.progressHelper.hide();
    }
}

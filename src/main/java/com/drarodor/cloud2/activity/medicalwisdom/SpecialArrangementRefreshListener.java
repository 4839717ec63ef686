package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class SpecialArrangementRefreshListener implements LoadingHelper.ProgressCallback {
    final SpecialArrangementActivity activity;
    SpecialArrangementRefreshListener(SpecialArrangementActivity activity) {this.activity = activity;}
    public void onDone() {
        // On completion the refresh helper is refreshed before the loading view is hidden.
        activity.refreshHelper.refresh();
        activity.loadingHelper.hide();

    }
}

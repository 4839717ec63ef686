/*
 * Cancel hook for the department screen's progress dialog: it cancels the activity's netHelper
 * request and then dismisses progressHelper, so a cancelled load leaves no dialog open.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class SelectDeptCompleteCallback implements LoadingHelper.ProgressCallback {

    private final SelectDeptBySingleHosActivity activity;

    SelectDeptCompleteCallback(SelectDeptBySingleHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.netHelper.cancel();
        activity.progressHelper.dismiss();
    }
}

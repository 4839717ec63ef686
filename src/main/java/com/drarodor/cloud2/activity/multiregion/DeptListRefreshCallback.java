/*
 * When the progress dialog is cancelled, stops the department-list request through
 * SelectDeptByAreaHosActivity's static httpClient and dismisses the progressDialog.
 */
package com.drarodor.cloud2.activity.multiregion;

import com.drarodor.cloud2.common.LoadingHelper;

class DeptListRefreshCallback implements LoadingHelper.ProgressCallback {
    final SelectDeptByAreaHosActivity activity;

    DeptListRefreshCallback(SelectDeptByAreaHosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        SelectDeptByAreaHosActivity.httpClient.cancel();
        this.activity.progressDialog.dismiss();
    }
}

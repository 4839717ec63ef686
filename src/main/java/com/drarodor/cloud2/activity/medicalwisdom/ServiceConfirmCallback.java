/*
 * When the user confirms on the service screen's loading dialog, the pending request in
 * MedicinalServiceActivity's static requestHelper is cancelled and the dialog is closed.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 进度框处理
 * 
 */
class ServiceConfirmCallback implements LoadingHelper.ProgressCallback {
    
	final MedicinalServiceActivity activity;
	
    ServiceConfirmCallback(MedicinalServiceActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        MedicinalServiceActivity.requestHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

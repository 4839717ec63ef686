/*
 * Runs when the success toast for request code 4 ends. It closes the detail activity reached
 * through the stored callback, with result code 0.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.ToastDialog;

class ExamSettlementExitCallback implements ToastDialog.ToastFinishListener
{
    final ExamSettlementDetailCallback callback;
    
    ExamSettlementExitCallback(final ExamSettlementDetailCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onFinish() {
        this.callback.activity.setResult(0);
        this.callback.activity.finish();
    }
}

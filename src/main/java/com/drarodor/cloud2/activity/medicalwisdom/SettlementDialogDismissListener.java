/*
 * When the toast dialog shown after a successful type 4 response finishes, closes the settlement
 * detail activity reached through the response listener, with RESULT_CANCELED.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.Activity;

import com.drarodor.cloud2.view.ToastDialog;

class SettlementDialogDismissListener implements ToastDialog.ToastFinishListener {

    final SettlementDetailResponseListener detailResponseListener;

    SettlementDialogDismissListener(SettlementDetailResponseListener detailResponseListener) {
        this.detailResponseListener = detailResponseListener;
    }

    @Override
    public void onFinish() {
        detailResponseListener.activity.setResult(Activity.RESULT_CANCELED);
        detailResponseListener.activity.finish();
    }
}

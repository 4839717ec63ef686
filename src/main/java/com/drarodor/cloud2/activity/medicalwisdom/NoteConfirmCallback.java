/*
 * When the user confirms on the notes screen's loading dialog, this cancels the pending request
 * held in the activity's static requestHelper and closes the dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class NoteConfirmCallback implements LoadingHelper.ProgressCallback {
    
    final MedicinalRemindNotesActivity activity;
    
    NoteConfirmCallback(MedicinalRemindNotesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MedicinalRemindNotesActivity.requestHelper.cancel();
        activity.loadingHelper.dismiss();
    }
}

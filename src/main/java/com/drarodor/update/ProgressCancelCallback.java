/*
 * Runs when the progress dialog is cancelled: it cancels the manager's pending network request,
 * then dismisses the progress dialog itself.
 */
package com.drarodor.update;

import com.drarodor.update.ui.ProgressDialogHelper;

class ProgressCancelCallback implements ProgressDialogHelper.DismissListener {
    final UpdateManager owner;

    ProgressCancelCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled() {
        owner.requester.cancel();
        owner.progressDialog.dismiss();
    }
}

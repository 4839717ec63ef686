/*
 * Neutral button handler on the optional-update dialog: it reports false to the manager's result
 * listener, reached through the response handler's owner, then dismisses the dialog.
 */
package com.drarodor.update;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
    final UpdateResponseHandler owner;

    LaterClickListener(UpdateResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(owner.owner.listener != null){
            owner.owner.listener.onResult(false);
        }
        dialog.dismiss();
    }
}

/*
 * View click handler that reports a declined update to the manager's result listener, if one is
 * set, and starts no download.
 */
package com.drarodor.update;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateManager owner;

    CancelClickListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.listener != null){
            owner.listener.onResult(false);
        }
    }
}

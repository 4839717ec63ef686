/*
 * Positive-button handler for the no-contract dialog. It keeps the VisitCenterDetailCallback that
 * created it, and its click performs no action.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class NoContractDialogClickListener implements View.OnClickListener {

    final VisitCenterDetailCallback owner;

    NoContractDialogClickListener(VisitCenterDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

    }
}

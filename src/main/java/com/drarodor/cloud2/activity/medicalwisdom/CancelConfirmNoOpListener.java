/*
 * Click listener that ignores every click; onClick never uses the callback it holds.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class CancelConfirmNoOpListener implements View.OnClickListener {

    final AppointmentDetailCallback outer;

    CancelConfirmNoOpListener(AppointmentDetailCallback outer) {
        this.outer = outer;
    }


    @Override
    public void onClick(View view) {
    }
}

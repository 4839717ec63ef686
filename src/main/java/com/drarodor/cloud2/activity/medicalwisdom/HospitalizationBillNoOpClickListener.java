/*
 * Click listener with an empty body: clicks on the view it is attached to do nothing, and the held
 * activity is never read.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class HospitalizationBillNoOpClickListener implements View.OnClickListener {
    final HospitalizationBillActivity activity;

    HospitalizationBillNoOpClickListener(HospitalizationBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

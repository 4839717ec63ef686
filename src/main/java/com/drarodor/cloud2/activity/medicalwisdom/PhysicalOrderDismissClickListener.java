/*
 * Closes the order screen's pickerDialog without committing anything, so any pending picker values
 * are not copied into the committed fields.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PhysicalOrderDismissClickListener implements View.OnClickListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderDismissClickListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickerDialog.dismiss();
    }
}

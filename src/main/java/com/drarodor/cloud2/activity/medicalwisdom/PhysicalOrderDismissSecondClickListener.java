/*
 * Also closes pickerDialog as a cancel action; any pending picker values stay uncommitted until a
 * confirm click.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PhysicalOrderDismissSecondClickListener implements View.OnClickListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderDismissSecondClickListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.pickerDialog.dismiss();
    }
}

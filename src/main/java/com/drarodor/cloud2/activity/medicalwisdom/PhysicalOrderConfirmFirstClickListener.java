/*
 * Confirm button of the pregnancy picker. It copies the pending name and code into pregnantName
 * and pregnantCode, shows the name in pregnantView, and closes pickerDialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

class PhysicalOrderConfirmFirstClickListener implements View.OnClickListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderConfirmFirstClickListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty pending code keeps the earlier committed choice, which is then shown again
        // unchanged.
        if (StringUtils.isNotEmpty(this.activity.pendingPregnantCode)) {
            this.activity.pregnantName = this.activity.pendingPregnantName;
            this.activity.pregnantCode = this.activity.pendingPregnantCode;
        }

        this.activity.pregnantView.setText(this.activity.pregnantName);
        this.activity.pickerDialog.dismiss();
    }
}

/*
 * Click handler on the order screen whose only action is opening the marriage picker through
 * showMarriagePicker().
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PhysicalOrderPickerClickListener implements View.OnClickListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderPickerClickListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showMarriagePicker();
    }
}

/*
 * Records each picker change as the pending pregnancy name and code. Nothing reaches pregnantName
 * or pregnantCode until the first confirm listener copies them over.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.PickerView;

class PhysicalOrderFirstPickerListener implements PickerView.OnPickerChangeListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderFirstPickerListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickerChanged(String choosedText, String choosedValue) {

        this.activity.pendingPregnantName = choosedText;
        this.activity.pendingPregnantCode = choosedValue;
    }
}

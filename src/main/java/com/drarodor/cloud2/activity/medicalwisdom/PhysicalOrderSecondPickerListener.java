/*
 * Records each change of the second picker as the pending marriage name and code. These reach
 * marriageName and marriageCode only when the second confirm listener copies them.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.PickerView;

class PhysicalOrderSecondPickerListener implements PickerView.OnPickerChangeListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderSecondPickerListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickerChanged(String choosedText, String choosedValue) {
        this.activity.pendingMarriageName = choosedText;
        this.activity.pendingMarriageCode = choosedValue;
    }
}

/*
 * Closes the time-selection screen by finishing its activity when the view this listener is
 * attached to is clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PhysicalChooseTimeBackListener implements View.OnClickListener {
    final PhysicalChooseTimeActivity activity;

    PhysicalChooseTimeBackListener(PhysicalChooseTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}

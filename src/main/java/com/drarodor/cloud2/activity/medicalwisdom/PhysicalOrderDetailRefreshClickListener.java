/*
 * Click handler on the order detail screen whose only action is calling the activity's
 * navigateBack().
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PhysicalOrderDetailRefreshClickListener implements View.OnClickListener {
    final PhysicalOrderDetailActivity activity;

    PhysicalOrderDetailRefreshClickListener(PhysicalOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.navigateBack();
    }
}

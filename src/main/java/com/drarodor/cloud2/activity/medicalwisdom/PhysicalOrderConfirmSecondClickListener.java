/*
 * Confirm button of the marriage picker. It copies pendingMarriageCode and pendingMarriageName
 * into the committed fields, shows the name in marriageView, and closes pickerDialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

class PhysicalOrderConfirmSecondClickListener implements View.OnClickListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderConfirmSecondClickListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty pending code keeps the previous marriage choice, which is redisplayed as is.
        if (StringUtils.isNotEmpty(activity.pendingMarriageCode)) {
            activity.marriageCode = activity.pendingMarriageCode;
            activity.marriageName = activity.pendingMarriageName;
        }

        activity.marriageView.setText(activity.marriageName);
        activity.pickerDialog.dismiss();
    }
}

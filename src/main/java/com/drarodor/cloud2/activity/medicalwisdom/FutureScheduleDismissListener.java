/*
 * When the activity's popup reports that it was dismissed, this listener calls dismiss on that
 * same popup again through the popupWindow field.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.widget.PopupWindow;

class FutureScheduleDismissListener implements PopupWindow.OnDismissListener{

    final FutureScheduleActivity activity;

    FutureScheduleDismissListener(FutureScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupWindow.dismiss();
    }
}

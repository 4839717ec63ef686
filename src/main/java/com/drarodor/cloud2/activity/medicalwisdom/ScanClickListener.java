/*
 * Starts the code scanner for whichever number field the user is working on in the report screen.
 * The card number field uses request code 1 and the report number field uses code 2, so the two
 * scan results can be told apart when they return.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.codescan.MipcaActivityCapture;
import com.drarodor.cloud2.common.DialogUtils;

class ScanClickListener implements View.OnClickListener {

    ScanClickListener(AreamReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Because && binds tighter than ||, the card field is chosen when it has focus, or when
        // its layout is the only one of the two that is shown. The report test runs only if this
        // one fails.
        if (activity.cardNumInput.isFocused() || activity.reportNumLayout.getVisibility() == View.GONE && activity.cardNumLayout.getVisibility() == View.VISIBLE) {
            Intent openCameraIntent = new Intent();
            openCameraIntent.setClass(activity, MipcaActivityCapture.class);
            openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(openCameraIntent, 1);
        } else if (activity.reportNumInput.isFocused() || activity.cardNumLayout.getVisibility() == View.GONE && activity.reportNumLayout.getVisibility() == View.VISIBLE) {
            Intent openCameraIntent = new Intent();
            openCameraIntent.setClass(activity, MipcaActivityCapture.class);
            openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(openCameraIntent, 2);
        } else {
            // Reached when both layouts are shown and neither field has focus. The prompt names
            // the card field using its current label text.
            DialogUtils.showDialog(activity, "提示", "请先选中" + activity.cardNumTip.getText().toString() + "或报告单号", "确定");
        }
    }

    final AreamReportActivity activity;
}

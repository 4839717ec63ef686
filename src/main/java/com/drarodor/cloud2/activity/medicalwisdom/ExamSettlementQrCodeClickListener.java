/*
 * Opens the QR code screen from the Ty settlement detail activity. It passes that activity's
 * hospitalCode as the qrCodeUrl extra and its title as activityTitle.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.common.StringUtils;

class ExamSettlementQrCodeClickListener implements View.OnClickListener
{
    final ExamSettlementDetailTyActivity activity;
    
    ExamSettlementQrCodeClickListener(final ExamSettlementDetailTyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // When hospitalCode (the qrValue) is empty by StringUtils.isNotEmpty, the tap does nothing.
        if (StringUtils.isNotEmpty(this.activity.hospitalCode)) {
            final Intent intent = new Intent(this.activity, ExamSettlementQrCodeTyActivity.class);
            // The value is sent under the key "qrCodeUrl", not under its field name, so whatever
            // reads this Intent must use that key.
            intent.putExtra("qrCodeUrl", this.activity.hospitalCode);
            intent.putExtra("activityTitle", this.activity.activityTitle);
            this.activity.startActivity(intent);
        }
    }
}

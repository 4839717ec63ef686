/*
 * Starts ToPayWebActivity for the order on the detail screen. It passes platCheckupId as
 * "orderId", the PHYSICALORDER payment type code, and the URL stored under HRREN_PAYFOR_URL for
 * hosId, with "" as the default. Request code 66 routes the result back to the detail activity's
 * onActivityResult.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.prefs.AppPrefs;

class PhysicalOrderDetailPayClickListener implements View.OnClickListener {
    final PhysicalOrderDetailActivity activity;

    PhysicalOrderDetailPayClickListener(PhysicalOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ToPayWebActivity.class);
        intent.putExtra("orderId", this.activity.platCheckupId);
        intent.putExtra("payWebType", CodeEnums.PaymentBusinessType.PHYSICALORDER.getCode());
        intent.putExtra("payAskUrl", AppPrefs.getStringKeyed("HRREN_PAYFOR_URL", this.activity.hosId, ""));
        this.activity.startActivityForResult(intent, 66);
    }
}

/*
 * Opens PhysicalOrderDetailActivity for the order id held in packageExtra, sent as the
 * "platCheckupId" extra. The order response callback fills packageExtra from platCheckupId or
 * unPayforExist.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class PhysicalOrderDetailClickListener implements View.OnClickListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderDetailClickListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhysicalOrderDetailActivity.class);
        intent.putExtra("platCheckupId", activity.packageExtra);
        activity.startActivity(intent);
    }
}

/*
 * Opens PhysicalChooseTimeActivity for the order being placed, passing the activity's packageCode
 * as the "packageCode" extra. Its result comes back to the order activity's onActivityResult under
 * request code 0.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class PhysicalOrderChooseTimeClickListener implements View.OnClickListener {
    final PhysicalExaminationOrderActivity activity;

    PhysicalOrderChooseTimeClickListener(PhysicalExaminationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, PhysicalChooseTimeActivity.class);
        intent.putExtra("packageCode", this.activity.packageCode);
        this.activity.startActivityForResult(intent, 0);
    }
}

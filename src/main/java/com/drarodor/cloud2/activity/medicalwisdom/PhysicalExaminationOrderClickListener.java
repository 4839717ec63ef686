/*
 * Starts the physical-examination order screen from the details screen, forwarding the chosen
 * package's name, price and code, plus its sex, marriage and pregnancy fields, in the intent.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class PhysicalExaminationOrderClickListener implements View.OnClickListener {
    final PhysicalExaminationDetailsActivity activity;

    PhysicalExaminationOrderClickListener(PhysicalExaminationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        (intent = new Intent(this.activity, PhysicalExaminationOrderActivity.class)).putExtra("packageName", this.activity.packageName);
        intent.putExtra("price", this.activity.price);
        intent.putExtra("packageCode", this.activity.packageCode);
        intent.putExtra("packageSex", this.activity.packageSex);
        intent.putExtra("packageMarriage", this.activity.packageMarriage);
        intent.putExtra("packagePregnant", this.activity.packagePregnant);
        // The activity's own marriage and pregnant values travel under keys separate from the
        // package-level ones, so the order screen receives both sets.
        intent.putExtra("packageDetailMarriage", this.activity.marriage);
        intent.putExtra("packageDetailPregnant", this.activity.pregnant);
        this.activity.startActivity(intent);
    }
}

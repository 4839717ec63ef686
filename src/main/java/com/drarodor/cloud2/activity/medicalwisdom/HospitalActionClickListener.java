/*
 * Dismisses the adapter's item dialog if one exists. HospitalItemClickListener stores that dialog
 * in the same itemHelper field when a hospital cannot be chosen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class HospitalActionClickListener implements View.OnClickListener {
    final ChooseHospitalActivity.HospitalAdapter owner;

    HospitalActionClickListener(ChooseHospitalActivity.HospitalAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemHelper != null) {
            owner.itemHelper.dismiss();
        }
    }
}

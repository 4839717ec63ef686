/*
 * Opens the keyword search screen with the current hospital list as a parcelable extra under
 * AreaHosList, and waits for a result with request code 65.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class ChooseHospitalSearchClickListener implements View.OnClickListener {
    ChooseHospitalSearchClickListener(ChooseHospitalActivity activity) { this.activity = activity; }
    final ChooseHospitalActivity activity;
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchHosBykeyWordsActivity.class);
        intent.putParcelableArrayListExtra("AreaHosList", activity.hospitals);
        activity.startActivityForResult(intent,65);
    }
}

/*
 * Opens ChooseDetailActivity for a tapped list entry. The matching PatientInfoBean from floatList
 * is passed inside a Bundle under "hospitalinfo", and the Bundle is stored as the "budnle" extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.PatientInfoBean;

class HospitalListItemClickListener implements AdapterView.OnItemClickListener {
    final CommonActivity activity;

    HospitalListItemClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (activity.floatList != null && activity.floatList.size() > 0) {
            // The list position is shifted down by one to index floatList, so position 1 maps to
            // index 0 and position 3 maps to index 2.
            PatientInfoBean patient = activity.floatList
                    .get(position - 1);
            System.out.println(patient.getDetailId());
            // Entries with an empty detail id or detail name open nothing.
            if (patient == null || TextUtils.isEmpty(patient.getDetailId())
                    || TextUtils.isEmpty(patient.getDetailName())) {
                return;
            }
            Intent intent = new Intent(activity, ChooseDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("hospitalinfo", patient);
            intent.putExtra("budnle", mBundle);
            activity.startActivity(intent);
        }
    }
}

/*
 * When entryFlag is "1", copies the values stored under hosCardId, idcard, name and phoneNumber
 * into the visit_patient_* keys and finishes the activity. Other flags make the click do nothing.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.prefs.AppPrefs;

class VisitPatientSaveClickListener implements View.OnClickListener {

    final VisitPatientActivity activity;

    VisitPatientSaveClickListener(VisitPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //从选择进入的进行处理
        if (activity.entryFlag.equals("1")) {
            // 就诊卡号
            AppPrefs.putString("visit_patient_card", AppPrefs.getString("hosCardId", null));
            // 身份证号
            AppPrefs.putString("visit_patient_card_id", AppPrefs.getString("idcard", null));
            // 姓名
            AppPrefs.putString("visit_patient_name", AppPrefs.getString("name", null));
            // 手机号
            AppPrefs.putString("visit_patient_phone", AppPrefs.getString("phoneNumber", null));
            // These are the same keys the item click listener writes, so both ways of choosing
            // leave the selection in one place. A source key that is absent supplies the null
            // default.
            activity.finish();
        }
    }

}

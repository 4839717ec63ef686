/*
 * Opens the settlement list screen for an appointment tapped in the grouped register list. It
 * reads the DoctorInfo child and the CodeInfo group that the register response callback built, and
 * stores their values in AppPrefs under settlement keys. It then starts
 * ExamSettlementListTyActivity, passing only the title as an intent extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

import com.drarodor.cloud2.activity.bean.CodeInfo;
import com.drarodor.cloud2.activity.bean.DoctorInfo;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

class ExamSettlementRegisterTyChildClickListener implements ExpandableListView.OnChildClickListener {

    final ExamSettlementRegisterTyResponseCallback responseCallback;

    ExamSettlementRegisterTyChildClickListener(ExamSettlementRegisterTyResponseCallback responseCallback) {
        this.responseCallback=responseCallback;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        // details holds one DoctorInfo list per group, in step with settlements, so the same
        // groupPosition indexes both lists.
        DoctorInfo doctorInfo = (DoctorInfo) ((List) responseCallback.activity.details.get(groupPosition)).get(childPosition);
        CodeInfo dateInfo = (CodeInfo) responseCallback.activity.settlements.get(groupPosition);
        Intent intent = new Intent(responseCallback.activity, ExamSettlementListTyActivity.class);

        AppPrefs.putString("settlementAppointmentNumber", doctorInfo.getName());
        // In the group, name holds hosId, value holds patientId and code holds the
        // display-formatted resDate.
        AppPrefs.putString("settlementHosId", dateInfo.getName());
        // An empty group hosName falls back to the register activity's own hosName.
        if (StringUtils.isEmpty(dateInfo.getType())){
            AppPrefs.putString("settlementHosName", responseCallback.activity.hosName);
        }else {
            AppPrefs.putString("settlementHosName", dateInfo.getType());
        }
        AppPrefs.putString("settlementHosPatientId", dateInfo.getValue());
        AppPrefs.putString("settlementTransactNo", doctorInfo.getHospitalCode());
        AppPrefs.putString("settlementResDate", dateInfo.getCode());
        intent.putExtra("activityTitle", responseCallback.activity.title);
        responseCallback.activity.startActivity(intent);
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}

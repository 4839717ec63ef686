/*
 * Item click listener for the visit timeline that opens MedicalDetailsActivity for the tapped row.
 * It passes that visit's fields under their response key names.
 */
package com.drarodor.cloud2.activity.multiregion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.medicalwisdom.MedicalDetailsActivity;

class MedicalRecordItemClickListener implements AdapterView.OnItemClickListener {
    final HealthManagerActivity healthManager;

    MedicalRecordItemClickListener(HealthManagerActivity healthManagerActivity) {
        healthManager = healthManagerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(healthManager, MedicalDetailsActivity.class);
        // position indexes timelineItems directly, so that list must be the one backing the
        // timeline adapter. The values come from the RecordInfo slots HealthDataResponseCallback
        // filled; for example, value holds encountDate and name holds healthEvnId.
        intent.putExtra("encountDate", healthManager.timelineItems.get(position).value);
        intent.putExtra("visitOrgName", healthManager.timelineItems
                .get(position).remark);
        intent.putExtra("doctorName", healthManager.timelineItems.get(position).updater);
        intent.putExtra("diagnosisName", healthManager.timelineItems
                .get(position).endDate);
        intent.putExtra("encountTypeName", healthManager.timelineItems
                .get(position).type);
        intent.putExtra("deptName", healthManager.timelineItems.get(position).creator);
        intent.putExtra("healthEvnId", healthManager.timelineItems.get(position).name);
        healthManager.startActivity(intent);
    }
}

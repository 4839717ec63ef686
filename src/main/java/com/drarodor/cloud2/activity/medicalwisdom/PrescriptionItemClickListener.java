/*
 * Opens PrescriptionDetailActivity for a tapped prescription row. It passes that row's prescNo
 * together with the encounter fields held by the activity, which are the same for every row.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.LabExamBean;

class PrescriptionItemClickListener implements AdapterView.OnItemClickListener {

    final MedicalDetailsActivity activity;

    PrescriptionItemClickListener(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current items, either the full prescriptionList or the
        // buildDisplayList result, not prescriptionList directly.
        LabExamBean bean = activity.prescriptionAdapter.items.get(position);
        Intent intent = new Intent(activity, PrescriptionDetailActivity.class);
        intent.putExtra("prescNo", bean.prescNo);
        intent.putExtra("encountDate", activity.encountDate);
        intent.putExtra("visitOrgName", activity.visitOrgName);
        intent.putExtra("doctorName", activity.doctorName);
        intent.putExtra("diagnosisName", activity.diagnosisName);
        intent.putExtra("encountTypeName", activity.encountTypeName);
        intent.putExtra("deptName", activity.deptName);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities above an existing
        // PrescriptionDetailActivity in the task and deliver this intent to it, instead of
        // stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

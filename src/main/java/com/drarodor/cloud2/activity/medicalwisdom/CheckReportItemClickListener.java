/*
 * Opens the report screen for a tapped check-report row. The row's RecordDetail is read from the
 * check adapter's current items. Its fields are copied into extras under report-oriented keys, and
 * the flag extra "2" is added before InspectReportActivity is started.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.RecordDetail;

class CheckReportItemClickListener implements AdapterView.OnItemClickListener {

    final MedicalDetailsActivity activity;

    CheckReportItemClickListener(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current items, which after a toggle are either the full
        // checkList or the buildDisplayList result, so the lookup has to go through the adapter's
        // list.
        RecordDetail detail = activity.checkAdapter.items.get(position);
        Intent intent = new Intent();
        // The getters do not match the keys because MedicalDetailsResponseHandler stores the JSON
        // fields in unrelated RecordDetail setters; for example "repName" was saved with setStatus
        // and is read back here with getStatus.
        intent.putExtra("deptName", detail.getType());
        intent.putExtra("repName", detail.getStatus());
        intent.putExtra("repId", detail.getRemark());
        intent.putExtra("regTime", detail.getCreator());
        intent.putExtra("description", detail.getValue());
        intent.putExtra("diagnosis", detail.getUnit());
        intent.putExtra("suggest", detail.getExtra());
        intent.putExtra("repTime", detail.getSortNo());
        intent.putExtra("part", detail.getEndTime());
        intent.putExtra("flag", "2");
        intent.setClass(activity, InspectReportActivity.class);
        activity.startActivity(intent);
    }
}

/*
 * Opens CheckListInfoActivity for a tapped lab row. It passes flag "2" and the OrgNode fields that
 * MedicalDetailsResponseHandler filled from the lab JSON.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.OrgNode;

class LabItemClickListener implements AdapterView.OnItemClickListener {

    final MedicalDetailsActivity activity;

    LabItemClickListener(MedicalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the adapter's current items, either the full labList or the
        // buildDisplayList result.
        OrgNode node = activity.labAdapter.items.get(position);
        Intent intent = new Intent(activity, CheckListInfoActivity.class);
        intent.putExtra("flag", "2");
        // The OrgNode getters carry unrelated values: deptType holds repId, phone holds specimen,
        // leader holds repTime and deptName holds regTime.
        intent.putExtra("repId", node.getDeptType());
        intent.putExtra("specimen", node.getPhone());
        intent.putExtra("repTime", node.getLeader());
        intent.putExtra("regTime", node.getDeptName());
        intent.putExtra("itemNo", node.getRemark());
        activity.startActivity(intent);
    }
}

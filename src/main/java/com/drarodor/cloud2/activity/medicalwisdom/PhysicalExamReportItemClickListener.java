/*
 * Opens the exam-report detail screen for a tapped row and passes that report's id under the
 * "physicalExamReportId" extra.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarodor.cloud2.activity.bean.ExamReportBean;

class PhysicalExamReportItemClickListener implements AdapterView.OnItemClickListener {
    final PhysicalExamReportListActivity activity;

    PhysicalExamReportItemClickListener(PhysicalExamReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        (intent = new Intent(this.activity, PhysicalExamReportDetailActivity.class)).putExtra("physicalExamReportId", ((ExamReportBean) this.activity.reports.get(position)).getReportId());
        this.activity.startActivity(intent);
    }
}

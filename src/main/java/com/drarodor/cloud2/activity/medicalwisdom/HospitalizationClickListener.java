/*
 * Click handler for the inpatient satisfaction survey: it opens VisitCenterDetailActivity from the
 * VisitCenterActivity it holds, passing "2" as satisfactionQuestionnairesType.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

/**
 * 住院满意度调查
 */
class HospitalizationClickListener implements View.OnClickListener {
    final VisitCenterActivity activity;

    HospitalizationClickListener(VisitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VisitCenterDetailActivity.class);
        intent.putExtra("satisfactionQuestionnairesType", "2");
        activity.startActivity(intent);
    }
}

/*
 * Opens VisitCenterDetailActivity with satisfactionQuestionnairesType set to "1"; it uses
 * startActivity, so no result comes back.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

/**
 * 门诊满意度调查
 */
class SatisfactionClickListener implements View.OnClickListener {
    final VisitCenterActivity activity;

    SatisfactionClickListener(VisitCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VisitCenterDetailActivity.class);
        intent.putExtra("satisfactionQuestionnairesType", "1");
        activity.startActivity(intent);
    }
}

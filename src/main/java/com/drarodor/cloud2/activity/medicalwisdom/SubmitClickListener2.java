package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
    final VisitCenterDetailActivity activity;

    SubmitClickListener2(VisitCenterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAnswers();
    }
}

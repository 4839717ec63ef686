package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final YuyueNoticeActivity activity;

    CloseClickListener2(YuyueNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

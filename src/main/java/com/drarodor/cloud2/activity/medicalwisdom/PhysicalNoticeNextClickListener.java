/*
 * Opens PhysicalExaminationIndexActivity from the notice screen, but only when the activity's
 * isAgreed() returns true. Otherwise the click does nothing and shows no message.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class PhysicalNoticeNextClickListener implements View.OnClickListener {
    final PhysicalExaminationNoticeActivity activity;

    PhysicalNoticeNextClickListener(PhysicalExaminationNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isAgreed()) {
            Intent intent = new Intent();
            intent.setClass(this.activity, PhysicalExaminationIndexActivity.class);
            this.activity.startActivity(intent);
        }
    }
}

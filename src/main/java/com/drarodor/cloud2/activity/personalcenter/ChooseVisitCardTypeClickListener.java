/*
 * Opens ChooseVisitCardTypeActivity from the add-card screen.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

class ChooseVisitCardTypeClickListener implements View.OnClickListener {
    final AddAvisitingCardActivity activity;

    ChooseVisitCardTypeClickListener(AddAvisitingCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseVisitCardTypeActivity.class);
        // Started with startActivity, not for a result, so no onActivityResult call follows from
        // this launch.
        activity.startActivity(intent);
    }
}

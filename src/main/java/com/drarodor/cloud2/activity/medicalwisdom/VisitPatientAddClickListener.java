/*
 * Opens AddVisitPatientActivity when the add button is clicked; the visit patient screen is not
 * finished, so it stays on the back stack.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class VisitPatientAddClickListener implements View.OnClickListener {

    final VisitPatientActivity activity;

    VisitPatientAddClickListener(VisitPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddVisitPatientActivity.class));
    }

}

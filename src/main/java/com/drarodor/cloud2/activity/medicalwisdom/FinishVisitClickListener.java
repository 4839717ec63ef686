/*
 * Closes the add-visit screen by finishing its activity when the attached view is tapped, which
 * returns the user to the previous screen.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class FinishVisitClickListener implements View.OnClickListener {

    FinishVisitClickListener(AddVisitPatientActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final AddVisitPatientActivity activity;
}

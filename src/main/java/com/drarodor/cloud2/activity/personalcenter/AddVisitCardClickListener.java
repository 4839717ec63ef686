/*
 * Opens AddAvisitingCardActivity for a result when the visit card list's add control is tapped.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.content.Intent;
import android.view.View;

class AddVisitCardClickListener implements View.OnClickListener {
    final VisitCardListActivity activity;
    AddVisitCardClickListener(VisitCardListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddAvisitingCardActivity.class);
        // The result returns to VisitCardListActivity.onActivityResult under request code 59, so
        // that handler must check the same number.
        activity.startActivityForResult(intent, 59);
    }
}

/*
 * Opens the add-allergy screen when the view this listener is attached to is tapped. It launches
 * that screen for a result with request code 0, so the owning activity receives the outcome.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class AddAllergyClickListener implements View.OnClickListener {

    AddAllergyClickListener(AllergicHistoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, AddAllergicHistoryActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    final AllergicHistoryActivity activity;
}
